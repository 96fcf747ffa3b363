/*
 * Keeps a process-wide list of listeners and hands each posted event to each of them in
 * registration order. A post from another thread re-posts the same event to the main looper, so
 * listeners only run on the main thread.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each posted event to every registered listener on the main thread.
 */
public final class EventBus {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile EventBus instance;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static void init() {
        getInstance();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * addIfAbsent stops a listener that registers twice from hearing each event twice.
     */
    public void register(EventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void post(final Event event) {
        if (event == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The copy-on-write list lets a listener register or unregister during delivery
            // without breaking this loop; the change takes effect from the next post.
            for (EventListener listener : listeners) {
                listener.onEvent(event);
            }
        } else {
            main.post(() -> post(event));
        }
    }
}
