package events;

import eventbus.Event;
import eventbus.EventBus;

/**
 * Tells the feeds that the SDK settings changed, as an event on the EventBus.
 */
public class SettingNotifier extends Event {
    private static final SettingNotifier INSTANCE = new SettingNotifier();

    public static SettingNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged() {
        EventBus.getInstance().post(this);
    }
}
