/*
 * Wraps one feed video item as a banner card. It builds a BannerView once, reports show events,
 * exposes the item's fields with empty defaults when the item is null, and hands the item out as
 * native data. While the card is alive it listens on the global event bus, so the shown item can
 * be swapped and the view rebound. The constructor registers that listener and destroy()
 * unregisters it, so every card that is built must be destroyed or it stays registered.
 */
package com.bytedance.sdk.dp.proguard.banner;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPNativeData;

import app.feed.FeedItem;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;

import events.ItemEvent2;
import events.VideoChangeEvent;

import ad.AdManager;

import app.reporter.EventReporter;

import widget.BaseCard;

import java.util.ArrayList;
import java.util.List;

public class BannerCard extends BaseCard {
    /**
     * The current item; bus events can replace it or set it to null, and each getter below handles
     * null.
     */
    public FeedItem item;
    public DPWidgetBannerParams params;
    public String source;
    public BannerView bannerView;

    public BannerCard(FeedItem item, DPWidgetBannerParams params, String source) {
        this.item = item;
        this.params = params;
        this.source = source;
        EventBus.getInstance().register(eventListener);
    }

    @Override
    public View getView() {
        // The view is created once and reused, so later item changes reach it through bind() in
        // the listener rather than through a new view.
        if (bannerView == null) {
            bannerView = BannerView.create(params, item, source);
        }
        return bannerView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        EventReporter.reportComponentShow("video_banner", params.mComponentPosition, params.mScene, item, null);
    }

    @Override
    public void destroy() {
        if (params != null) {
            // Ad resources are keyed by the params object's hash code, so cards that share one
            // params instance share that key.
            AdManager.getInstance().release(params.hashCode());
        }
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public long getPublishTime() {
        // The value is scaled by 1000 with a long literal, so the multiply runs in long
        // arithmetic; for example, 1600000000 becomes 1600000000000.
        return item == null ? 0 : item.getPublishTime() * 1000L;
    }

    @Override
    public String getTitle() {
        return item == null ? "" : item.getTitle();
    }

    @Override
    public int getCommentCount() {
        return item == null ? 0 : item.getCommentCount();
    }

    @Override
    public String getUserName() {
        return item == null || item.getAuthor() == null ? "" : item.getAuthor().getName();
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> result = new ArrayList<>();
        if (item != null) {
            // The list holds at most one entry, and it is empty when there is no item.
            result.add(new BannerItem(item, source, params));
        }
        return result;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    public EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof VideoChangeEvent) {
                VideoChangeEvent changeEvent = (VideoChangeEvent) event;
                FeedItem currentItem = changeEvent.getCurrentItem();
                FeedItem nextItem = changeEvent.getNextItem();
                if (currentItem == null || item == null) {
                    return;
                }
                // Only the card showing the current item follows the change. The next item may be
                // null, which makes the view show its empty state.
                if (currentItem.getGroupId() == item.getGroupId()) {
                    item = nextItem;
                    if (bannerView == null) {
                        return;
                    }
                    if (item == null) {
                        bannerView.bind(null, params, null);
                    } else {
                        bannerView.bind(item, params, item.getCategory());
                    }
                }
            } else if (event instanceof ItemEvent2) {
                ItemEvent2 itemEvent = (ItemEvent2) event;
                FeedItem item = itemEvent.getItem();
                if (item != null) {
                    // Any ItemEvent2 with a non-null item replaces the card's item, whatever its
                    // group id. The local variable shadows the field, hence the qualified names.
                    BannerCard.this.item = item;
                    if (bannerView != null) {
                        bannerView.bind(BannerCard.this.item, params, BannerCard.this.item.getCategory());
                    }
                }
            }
        }
    };
}
