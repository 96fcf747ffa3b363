package eventbus;

/**
 * Something posted on the EventBus; each kind of event is a subclass.
 */
public class Event {
}
