package event;

import app.feed.FeedItem;
import eventbus.Event;
import eventbus.EventBus;

/** Posted with the item of the draw page that became current. */
public class ItemEventBus extends Event {
    private FeedItem item;

    public static ItemEventBus getInstance() {
        return new ItemEventBus();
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
