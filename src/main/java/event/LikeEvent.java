/*
 * Carries an item id, a like flag and a like count, set through chained setters and posted on the
 * shared EventBus. Fields that are never set stay 0 or false.
 */
package event;

import eventbus.Event;
import eventbus.EventBus;

/** Posted when an item's like state changes, with its new like count. */
public class LikeEvent extends Event {
    private long itemId;
    private boolean liked;
    private int likeCount;

    public LikeEvent setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    public LikeEvent setLiked(boolean liked) {
        this.liked = liked;
        return this;
    }

    public LikeEvent setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        return this;
    }

    public long getItemId() {
        return itemId;
    }

    public boolean isLiked() {
        return liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Listeners run on the main thread; when posted from another thread, the delivery is queued
     * there.
     */
    public void post() {
        EventBus.getInstance().post(this);
    }
}
