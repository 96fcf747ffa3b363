/*
 * Receives every posted event of any type on the main thread, so it must check the type itself.
 */
package eventbus;

public interface EventListener {
    void onEvent(Event event);
}
