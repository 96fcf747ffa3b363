package event;

import eventbus.Event;

/** Posted when the host hands the draw page new awake data. */
public class AwakeEvent extends Event {
}
