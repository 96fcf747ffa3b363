/*
 * Collects an event name and its params into one JSONObject and sends them through
 * AppLog.onEventV3. create() seeds category_name and scene, then copies the extra map, and put
 * calls can add more before send().
 */
package app.event;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * One analytics event of the content SDK: category, event name, scene and extra params, sent to
 * AppLog as an onEventV3 event.
 */
public class EventBuilder {
    private final String event;
    private final JSONObject params = new JSONObject();

    public static EventBuilder create(String category, String event, String scene, Map<String, Object> extra) {
        EventBuilder builder = new EventBuilder(event);
        builder.put("category_name", category);
        builder.put("scene", scene);
        // Extra entries are added after the fixed keys, so an extra named scene or category_name
        // replaces them.
        if (extra != null) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private EventBuilder(String event) {
        this.event = event;
    }

    public EventBuilder put(String key, Object value) {
        // org.json throws on a null key or on a NaN or infinite number, and the entry is then
        // silently dropped. A null value removes the key.
        try {
            params.put(key, value);
        } catch (Exception ignored) {
        }
        return this;
    }

    public EventBuilder putString(String key, String value) {
        return put(key, value);
    }

    public EventBuilder putLong(String key, long value) {
        return put(key, value);
    }

    public void send() {
        AppLog.onEventV3(event, params);
    }
}
