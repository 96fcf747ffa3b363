/*
 * Records timestamped JSON events and removes rows by id from a named table.
 */
package app.analytics;

import org.json.JSONObject;

public interface EventSink {
    void removeEvent(long rowId, String table);

    void recordEvent(long timestamp, String event, JSONObject jsonObject);
}
