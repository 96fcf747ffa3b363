package event;

import eventbus.Event;

/** Posted when the page at a position is hidden or shown again. */
public class VisibilityEvent extends Event {
    private final int position;
    private final boolean hidden;

    public VisibilityEvent(int position, boolean hidden) {
        this.position = position;
        this.hidden = hidden;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hidden;
    }
}
