/*
 * Lazily created singleton that sends client_show events for grid items through EventBuilder. Each
 * event carries the category, group id, duration and max duration.
 */
package app.grid;

import android.text.TextUtils;

import app.support.Logger2;

import event.EventBuilder;

public class GridLogger {

    public static volatile GridLogger sInstance;

    /**
     * Double-checked locking; the volatile field makes the published instance visible to other
     * threads.
     */
    public static GridLogger getInstance() {
        if (sInstance == null) {
            synchronized (GridLogger.class) {
                if (sInstance == null) {
                    sInstance = new GridLogger();
                }
            }
        }
        return sInstance;
    }

    public void reportClientShow(String category, long groupId, long duration, long maxDuration, String eventTag) {
        // An empty category or a group id of -1 sends no event and only writes a log line.
        if (TextUtils.isEmpty(category) || groupId == -1) {
            Logger2.log("GridLog", "grid client show category or groupId exception");
        } else {
            EventBuilder.create(category, "client_show", eventTag, null)
                    .putString("category_name", category).putLong("group_id", groupId).putLong("duration", duration).putLong("max_duration", maxDuration).send();
            Logger2.log("gridClientShow groupId = " + groupId + ", duration = " + duration + ", maxDuration = " + maxDuration);
        }
    }
}
