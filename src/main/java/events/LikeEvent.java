package events;

import eventbus.Event;

/**
 * An item's like changed (on its play page); the lists showing it update their copy.
 */
public class LikeEvent extends Event {
    private final long groupId;
    private final boolean liked;

    public LikeEvent(long groupId, boolean liked) {
        this.groupId = groupId;
        this.liked = liked;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean getLikeState() {
        return liked;
    }
}
