/*
 * Wraps one fetched feed item as a card. It exposes the item's comment count, publish time, title
 * and author name, with zero or empty defaults when the item is null. It builds its view lazily on
 * the first getView call and sends a component show report. From construction on, a listener on
 * the shared event bus swaps the held item on video-change or item events and rebinds the view if
 * one exists. destroy is the matching call that unregisters that listener and releases ad
 * resources keyed by the params hash code.
 */
package com.bytedance.sdk.dp.proguard.singlecard;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

import app.feed.FeedItem;

import events.ItemEvent2;
import events.VideoChangeEvent;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;

import ad.AdManager;

import app.reporter.EventReporter;

import widget.BaseCard;

public class SingleCardItem extends BaseCard {

    /**
     * Stays null until getView is first called; the event listener only rebinds when this is
     * non-null.
     */
    public SingleCardView view;
    public FeedItem item;
    public DPWidgetVideoSingleCardParams params;
    /**
     * 0 selects the "video_pop" report type; any other value selects "video_single_card".
     */
    public int cardType = 0;
    public String pageId;

    public SingleCardItem(int cardType, FeedItem item, DPWidgetVideoSingleCardParams params, String pageId) {
        this.cardType = cardType;
        this.item = item;
        this.params = params;
        this.pageId = pageId;
        // The listener receives bus events from here on; destroy performs the matching unregister.
        EventBus.getInstance().register(eventListener);
    }


    @Override
    public void destroy() {
        if (params != null){
            // The release key is the params hash code, so it matches whatever was registered under
            // that same value.
            AdManager.getInstance().release(params.hashCode());
        }
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public int getCommentCount() {
        if (item == null) {
            return 0;
        }
        return item.getCommentCount();
    }

    @Override
    public long getPublishTime() {
        if (item == null) {
            return 0;
        }
        // Multiplying by 1000L forces long arithmetic, so 2,000,000,000 becomes 2,000,000,000,000
        // without int overflow.
        return item.getPublishTime() * 1000L;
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
        if (item != null && item.getAuthor() != null) {
            return item.getAuthor().getName();
        }
        return "";
    }

    @Override
    public View getView() {
        if (view == null) {
            // Built once with the current item; later item changes reach it through bind from the
            // listener instead of a new view.
            view = SingleCardView.create(params, item, cardType, pageId);
        }
        return view;
    }

    @Override
    public void reportShow(){
        super.reportShow();
        String eventType = cardType == 0 ? "video_pop" : "video_single_card";
        EventReporter.reportComponentShow(
                eventType,
                params.mComponentPosition,
                params.mScene,
                item,
                null);
    }

    /**
     * Handles two event kinds; any other event is ignored.
     */
    public EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof VideoChangeEvent) {
                VideoChangeEvent videoChangeEvent = (VideoChangeEvent) event;
                FeedItem item = videoChangeEvent.getCurrentItem();
                FeedItem newItem = videoChangeEvent.getNextItem();
                // Video-change events without a current item leave the card untouched.
                if (item == null) {
                    return;
                }
                // Advances only when the event's current item has this card's group id. For
                // example, a card holding group 42 and an event with current 42 and next 43 leaves
                // the card holding group 43. The next item may be null.
                if (SingleCardItem.this.item != null && item.getGroupId() == SingleCardItem.this.item.getGroupId()) {
                    SingleCardItem.this.item = newItem;
                    if (SingleCardItem.this.view == null) {
                        return;
                    }
                    if (newItem == null) {
                        // A null item makes the view show its empty placeholder.
                        SingleCardItem.this.view.bind(cardType, null, params, null);
                    } else {
                        SingleCardItem.this.view.bind(cardType, SingleCardItem.this.item, params, SingleCardItem.this.item.getCategory());
                    }
                }
            } else if (event instanceof ItemEvent2) {
                // Unlike the video-change case, any non-null item replaces the held one without a
                // group id check.
                FeedItem item = ((ItemEvent2) event).getItem();
                if (item != null) {
                    SingleCardItem.this.item = item;
                    if (SingleCardItem.this.view != null) {
                        SingleCardItem.this.view.bind(cardType, SingleCardItem.this.item, params, SingleCardItem.this.item.getCategory());
                    }
                }
            }
        }
    };

}
