/*
 * Wraps one feed item and the caller's push parameters as a card that is handed back to the widget
 * callback. The card builds its view lazily on the first getView call and reuses it afterwards,
 * and showInnerPush displays only a view that already exists. The item accessors fall back to
 * empty text or zero when no item is present, and destroy releases the ad entry keyed by the
 * parameters' hash.
 */
package com.bytedance.sdk.dp.proguard.push;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.List;

import ad.AdManager;
import widget.BaseCard;
import app.feed.FeedItem;
import app.reporter.EventReporter;

public class InnerPushCard extends BaseCard {

    public FeedItem item;
    public DPWidgetInnerPushParams params;
    public String source;
    public InnerPushView pushView;

    public InnerPushCard(FeedItem item, DPWidgetInnerPushParams params, String source) {
        this.item = item;
        this.params = params;
        this.source = source;
    }

    @Override
    public View getView() {
        // The view is built once and cached, so repeated calls return the same view with the same
        // bound state.
        if (pushView == null) {
            pushView = InnerPushView.create(params, item, source);
        }

        return pushView;
    }

    @Override
    public String getTitle() {
        if (item == null) {
            return "";
        }
        return item.getTitle();
    }

    @Override
    public String getUserName() {
        if (item == null || item.getAuthor() == null) {
            return "";
        }
        return item.getAuthor().getName();
    }

    @Override
    public long getPublishTime() {
        if (item == null) {
            return 0L;
        }
        // Scales the item's time by 1000, so a stored 5 comes back as 5000.
        return item.getPublishTime() * 1000L;
    }

    @Override
    public int getCommentCount() {
        if (item == null) {
            return 0;
        }
        return item.getCommentCount();
    }

    @Override
    public void reportShow() {
        super.reportShow();
        EventReporter.reportComponentShow("video_inner_push", params.mComponentPosition, params.mScene, item, null);
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> datas = new ArrayList<>();
        // With no item the list stays empty, so it never holds a detail card without data.
        if (item != null) {
            datas.add(new InnerPushDetailCard(item, source, params));
        }
        return datas;
    }

    @Override
    public void showInnerPush() {
        super.showInnerPush();
        // Does nothing until getView has created the view.
        if (pushView != null) {
            pushView.show();
        }
    }

    @Override
    public void destroy() {
        if (params != null) {
            AdManager.getInstance().release(params.hashCode());
        }
    }

}
