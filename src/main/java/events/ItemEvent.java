package events;

import eventbus.Event;

/**
 * Posted when ads arrive for the feed whose ad slot id it carries.
 */
public class ItemEvent extends Event {
    private final String feedId;

    public ItemEvent(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }
}
