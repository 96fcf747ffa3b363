package events;

import eventbus.Event;

/**
 * An item was marked "not interested" (or unmarked) elsewhere; the lists showing it update their copy.
 */
public class DislikeEvent extends Event {
    private final long groupId;
    private final boolean disliked;

    public DislikeEvent(long groupId, boolean disliked) {
        this.groupId = groupId;
        this.disliked = disliked;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean getDislikeState() {
        return disliked;
    }
}
