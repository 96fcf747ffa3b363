package event;

import eventbus.Event;

/** Posted when the preload settings change. */
public class PreloadEvent extends Event {
}
