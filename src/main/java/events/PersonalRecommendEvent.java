package events;

import eventbus.Event;

/**
 * Posted when the personal-recommendation switch changes; carries the new value.
 */
public class PersonalRecommendEvent extends Event {
    private final int value;

    public PersonalRecommendEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
