package events;

import app.feed.FeedItem;
import eventbus.Event;

/**
 * Posted when the video page moves from one item to the next, so a card showing the first can
 * show the next instead.
 */
public class VideoChangeEvent extends Event {
    private FeedItem item;
    private FeedItem next;

    public VideoChangeEvent setItem(FeedItem item) {
        this.item = item;
        return this;
    }

    public VideoChangeEvent setNext(FeedItem next) {
        this.next = next;
        return this;
    }

    public FeedItem getCurrentItem() {
        return item;
    }

    public FeedItem getNextItem() {
        return next;
    }
}
