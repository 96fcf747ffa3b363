package event;

import app.feed.FeedItem;
import eventbus.Event;

/** Posted when a draw page is left: the item left and the item that follows it, if one was added. */
public class VideoChangeEvent extends Event {
    private FeedItem item;
    private FeedItem next;

    public void setItem(FeedItem item) {
        this.item = item;
    }

    public void setNext(FeedItem next) {
        this.next = next;
    }

    public FeedItem getCurrentItem() {
        return item;
    }

    public FeedItem getNextItem() {
        return next;
    }
}
