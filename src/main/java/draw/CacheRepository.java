package draw;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedItem;

/**
 * The draw videos kept for showing while offline or while the first page renders slowly: the
 * newest {@value #MAX} of them, oldest first.
 */
public class CacheRepository {
    static final int MAX = 20;
    private static final CacheRepository INSTANCE = new CacheRepository();
    private final List<FeedItem> items = new ArrayList<>();

    public static CacheRepository getInstance() {
        return INSTANCE;
    }

    public synchronized void add(FeedItem item) {
        if (item == null) {
            return;
        }
        items.remove(item);
        items.add(item);
        while (items.size() > MAX) {
            items.remove(0);
        }
    }

    /** A copy of the kept videos; empty when none. */
    public synchronized List<FeedItem> getCachedItems() {
        return new ArrayList<>(items);
    }
}
