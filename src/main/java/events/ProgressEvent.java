package events;

import eventbus.Event;
import eventbus.EventBus;

/**
 * How far a card strip is pulled past its end (0 to 1 and on), for its "more" cell.
 */
public class ProgressEvent extends Event {
    private static final ProgressEvent INSTANCE = new ProgressEvent();
    private float progress;

    public static ProgressEvent getInstance() {
        return INSTANCE;
    }

    public ProgressEvent setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public float getProgress() {
        return progress;
    }

    public void post() {
        EventBus.getInstance().post(this);
    }
}
