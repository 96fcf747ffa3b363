package events;

import app.feed.FeedItem;
import eventbus.Event;
import eventbus.EventBus;

/**
 * Posted with the item the video page plays now, so a card strip can scroll to it.
 */
public class ItemEventBus extends Event {
    private static final ItemEventBus INSTANCE = new ItemEventBus();
    private FeedItem item;

    public static ItemEventBus getInstance() {
        return INSTANCE;
    }

    public ItemEventBus withItem(FeedItem item) {
        this.item = item;
        return this;
    }

    public FeedItem getItem() {
        return item;
    }

    public void post() {
        EventBus.getInstance().post(this);
    }
}
