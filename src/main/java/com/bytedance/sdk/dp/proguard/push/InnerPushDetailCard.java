/*
 * Turns a feed item into native data whose detail entry opens the full-screen draw player, then
 * reports the click and an activation for the caller's scene.
 */
package com.bytedance.sdk.dp.proguard.push;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.config.DrawConfig;
import app.feed.FeedItem;
import app.nativedata.BaseDataItem;
import app.reporter.EventReporter;
import app.storage.ReportHelper;

public class InnerPushDetailCard extends BaseDataItem {

    public final DPWidgetInnerPushParams params;
    public final ReportHelper reporter;

    public InnerPushDetailCard(FeedItem item, String category, DPWidgetInnerPushParams params) {
        super(item, category);
        this.params = params;
        // Runs after super so that the category field set by the parent constructor is already
        // available here.
        reporter = new ReportHelper(null, this.category, "inapp_push", null);
    }

    @Override
    public void enterDetail() {
        // Without a feed item nothing is launched or reported.
        if (feed == null) {
            return;
        }

        DPDrawPlayActivity.launch(
                feed,
                DrawConfig.getInstance().getAdCodeId(),
                DrawConfig.getInstance().getNativeAdCodeId(),
                params.mScene,
                params.mListener,
                params.mAdListener
        );

        EventReporter.reportComponentClick("video_inner_push", params.mComponentPosition, params.mScene, feed, null);
        // The click is reported before the activation, the same order the push view uses on a tap.
        reporter.reportActivate(params.mScene);
    }
}
