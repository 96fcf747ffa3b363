/*
 * Native-data view of a banner item. Opening its detail launches the draw play screen with the
 * configured ad code ids, then reports a component click and an activation for the params' scene.
 */
package com.bytedance.sdk.dp.proguard.banner;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;

import app.feed.FeedItem;

import app.nativedata.BaseDataItem;

import app.config.DrawConfig;

import app.storage.ReportHelper;

import app.reporter.EventReporter;

public class BannerItem extends BaseDataItem {
    public final DPWidgetBannerParams params;
    public final ReportHelper statistics;

    public BannerItem(FeedItem item, String source, DPWidgetBannerParams params) {
        super(item, source);
        this.params = params;
        // this.category is read after super() has run, so it holds whatever the base constructor
        // set.
        statistics = new ReportHelper(null, this.category, "banner", null);
    }

    @Override
    public void enterDetail() {
        // Without a feed item nothing is launched or reported.
        if (feed == null) {
            return;
        }
        DPDrawPlayActivity.start(feed, DrawConfig.getInstance().getAdCodeId(), DrawConfig.getInstance().getNativeAdCodeId(),
                params.mScene, params.mListener, params.mAdListener);
        EventReporter.reportComponentClick("video_banner", params.mComponentPosition,params.mScene, feed, null);
        statistics.reportActivate(params.mScene);
    }
}
