/*
 * Contract for sending events, errors, logs, single JSON events and batches; three of the methods
 * also pass a realTime flag.
 */
package app.analytics;

import org.json.JSONObject;

public interface EventSender {
    void sendEvent(boolean realTime, String category, String tag, String label, String action, String value, String extraJson);

    void sendError(String error, String extra);

    void sendLog(String log, String category, String extra);

    void sendJson(boolean realTime, JSONObject event);

    void sendBatch(boolean realTime, JSONObject batch);

}
