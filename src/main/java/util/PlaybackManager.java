package util;

import java.util.HashSet;
import java.util.Set;

/**
 * Like state of items in this process: "ready" items are liked locally, "playable" ones have had
 * their like sent, "cached" ones their unlike.
 */
public class PlaybackManager {
    private static final PlaybackManager INSTANCE = new PlaybackManager();
    private final Set<Long> ready = new HashSet<>();
    private final Set<Long> sent = new HashSet<>();

    public static PlaybackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void prepareItem(long id) {
        ready.add(id);
    }

    public synchronized void releaseItem(long id) {
        ready.remove(id);
    }

    public synchronized boolean isItemReady(long id) {
        return ready.contains(id);
    }

    public synchronized void markItem(long id) {
        sent.add(id);
    }

    public synchronized void clearItem(long id) {
        sent.remove(id);
    }

    public synchronized boolean isItemPlayable(long id) {
        return sent.contains(id);
    }

    public synchronized boolean isItemCached(long id) {
        return !sent.contains(id);
    }
}
