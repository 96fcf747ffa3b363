package app.event;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.support.Logger2;

/**
 * One AppLog event of the content feeds: its name, the host's scene, the page's extra parameters
 * and the values put in, sent with {@link #send()}.
 */
public final class EventBuilder {
    private final String event;
    private final JSONObject params = new JSONObject();

    private EventBuilder(String event) {
        this.event = event;
    }

    /** category: the feed's category; scene: the host's scene name; extra: the page's fixed parameters. */
    public static EventBuilder create(String category, String event, String scene, Map<String, Object> extra) {
        EventBuilder builder = new EventBuilder(event);
        builder.put("category_name", category);
        builder.put("scene", scene);
        if (extra != null) {
            for (Map.Entry<String, Object> e : extra.entrySet()) {
                builder.put(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    private EventBuilder put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            Logger2.warn("EventBuilder", "bad value for " + key, e);
        }
        return this;
    }

    public EventBuilder putString(String key, String value) {
        return put(key, value);
    }

    public EventBuilder putLong(String key, long value) {
        return put(key, value);
    }

    public EventBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public void send() {
        AppLog.onEventV3(event, params);
    }
}
