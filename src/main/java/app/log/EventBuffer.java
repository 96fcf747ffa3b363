/*
 * Holds recently queued events and names in two static bounded lists, each guarded by its own
 * lock, until drainEvents moves the events out in one step.
 */
package app.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class EventBuffer {
    public static final LinkedList<TrackerEvent> pendingEvents = new LinkedList<>();
    public static final LinkedList<String> pendingNames = new LinkedList<>();

    public static int drainEvents(ArrayList<TrackerEvent> out) {
        synchronized (pendingEvents) {
            int size = pendingEvents.size();
            out.addAll(pendingEvents);
            // Copying and clearing under the same lock as addEvent means no event can be added
            // between the two steps and then lost.
            pendingEvents.clear();
            return size;
        }
    }

    public static void addEvent(TrackerEvent event) {
        synchronized (pendingEvents) {
            // Drops the oldest event before adding, so the list holds at most 301: at size 301 it
            // polls to 300, then adds back to 301.
            if (pendingEvents.size() > 300) {
                pendingEvents.poll();
            }
            pendingEvents.add(event);
        }
    }

    public static void addNames(String[] names) {
        synchronized (pendingNames) {
            // Only one oldest name is removed per call, however many names the array adds.
            if (pendingNames.size() > 300) {
                pendingNames.poll();
            }
            pendingNames.addAll(Arrays.asList(names));
        }
    }
}
