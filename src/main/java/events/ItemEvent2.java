package events;

import app.feed.FeedItem;
import eventbus.Event;

/**
 * Posted with the item a card should show now.
 */
public class ItemEvent2 extends Event {
    private final FeedItem item;

    public ItemEvent2(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }
}
