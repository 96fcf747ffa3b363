package event;

import app.feed.FeedItem;
import eventbus.Event;

/** Posted with the first video of a freshly loaded draw list. */
public class ItemEvent2 extends Event {
    private final FeedItem item;

    public ItemEvent2(FeedItem item) {
        this.item = item;
    }

    public FeedItem getItem() {
        return item;
    }
}
