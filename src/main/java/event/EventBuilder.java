/*
 * Builds one analytics event as a JSON object of params and sends it through AppLog. create seeds
 * category_name and scene, then copies the host's extra map, so an extra with the same key
 * overwrites them. Later put calls overwrite in the same way. send passes the event name with the
 * collected params.
 */
package event;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * One analytics event: the category, the referrer scene and the host's extra params go in with
 * create, fields are added one by one, and send hands it to AppLog.
 */
public class EventBuilder {
    private final String event;
    private final JSONObject params = new JSONObject();

    private EventBuilder(String event) {
        this.event = event;
    }

    /**
     * A null extra map is skipped. A null category or scene leaves that key out, because
     * JSONObject.put removes a key when given a null value.
     */
    public static EventBuilder create(String category, String event, String scene, Map<String, Object> extra) {
        EventBuilder builder = new EventBuilder(event);
        builder.putString("category_name", category);
        builder.putString("scene", scene);
        if (extra != null) {
            builder.putAll(extra);
        }
        return builder;
    }

    public EventBuilder put(String key, Object value) {
        // A null key also makes JSONObject.put throw, and that field is dropped the same way while
        // chaining goes on.
        try {
            params.put(key, value);
        } catch (Exception ignored) {
            // a non-finite number is dropped
        }
        return this;
    }

    public EventBuilder putString(String key, String value) {
        return put(key, value);
    }

    public EventBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public EventBuilder putLong(String key, long value) {
        return put(key, value);
    }

    public EventBuilder putNumber(String key, Number value) {
        return put(key, value);
    }

    public EventBuilder putParam(String key, Object value) {
        return put(key, value);
    }

    public EventBuilder putAll(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * params is never cleared, so calling send twice logs the same fields twice.
     */
    public void send() {
        AppLog.onEventV3(event, params);
    }
}
