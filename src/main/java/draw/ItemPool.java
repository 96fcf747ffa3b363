package draw;

import java.util.LinkedList;

import app.feed.FeedItem;

/** Draw videos loaded ahead of the page; a new page takes the oldest one. */
public class ItemPool {
    private static final ItemPool INSTANCE = new ItemPool();
    private final LinkedList<FeedItem> items = new LinkedList<>();

    public static ItemPool getInstance() {
        return INSTANCE;
    }

    /** Removes and returns the oldest pooled video; null when the pool is empty. */
    public synchronized FeedItem takeItem() {
        return items.poll();
    }
}
