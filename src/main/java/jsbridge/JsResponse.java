/*
 * Builds the reply to a page script's call. Values gathered by put are wrapped, together with the
 * callback id, into one callback message, and send writes that message through the bridge as a
 * JSON string.
 */
package jsbridge;

import org.json.JSONObject;

/** An answer to a page script's call. */
public class JsResponse {
    private final JSONObject data = new JSONObject();
    private String callbackId;

    public static JsResponse create() {
        return new JsResponse();
    }

    /**
     * Returns this so calls chain; a value that JSONObject refuses is left out.
     */
    public JsResponse put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (Exception ignored) {
            // a non-finite number is dropped
        }
        return this;
    }

    public JsResponse setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public void send(JsBridge bridge) {
        if (bridge == null) {
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "callback");
            msg.put("__callback_id", callbackId);
            msg.put("__params", data);
        } catch (Exception ignored) {
            // keys are plain strings
        }
        bridge.send(msg.toString());
    }
}
