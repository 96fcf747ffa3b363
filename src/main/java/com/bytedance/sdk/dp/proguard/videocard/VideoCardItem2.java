/*
 * Wraps a video card as a feed card whose view is built once, on first request, from the stored
 * lists, parameters, ad slot and scene, and then reused. destroy calls AdManager.release with the
 * parameters' hash code, the same id VideoCardRequest uses as request id. reportShow logs the
 * component with the first item.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;

import app.feed.FeedItem;
import app.reporter.EventReporter;
import app.storage.AppContext;
import ad.AdManager;
import ad.AdSlot;
import widget.BaseCard;

import java.util.List;

public class VideoCardItem2 extends BaseCard {
    public DPWidgetVideoCardParams cardParams;
    public AdSlot adRequest;
    public List<Object> items;
    public List<Object> secondaryItems;
    public String sceneId;
    public int cardType;
    public View cachedView;

    /**
     * Only stores the references; nothing is built until getView is called.
     */
    public VideoCardItem2(List<Object> items, List<Object> secondaryItems, DPWidgetVideoCardParams params,
                          int cardType, AdSlot adRequest, String sceneId) {
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.adRequest = adRequest;
        this.cardType = cardType;
        this.cardParams = params;
        this.sceneId = sceneId;
    }

    @Override
    public void destroy() {
        if (cardParams != null) {
            AdManager.getInstance().release(cardParams.hashCode());
        }
    }

    @Override
    public View getView() {
        // Created lazily and cached, so later calls return the same view with its scroll state;
        // the first list becomes the view's adItems and the second its displayed items.
        if (cachedView == null) {
            cachedView = VideoCardView.create(AppContext.getContext(), cardParams,
                    items, secondaryItems, cardType, adRequest, sceneId);
        }
        return cachedView;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public long getPublishTime() {
        return 0;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // cardParams must be non-null here, and the first item is cast to FeedItem, so a non-empty
        // list must start with one.
        EventReporter.reportComponentShow("video_short_card",
                cardParams.mComponentPosition,
                cardParams.mScene,
                items != null && !items.isEmpty() ? (FeedItem) items.get(0) : null, null);
    }
}
