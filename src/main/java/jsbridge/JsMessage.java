package jsbridge;

import org.json.JSONObject;

/** A call from the page's script: the method, its params and the id to answer under. */
public class JsMessage {
    public String method;
    public JSONObject params;
    public String callbackId;

    public static JsMessage parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JsMessage msg = new JsMessage();
            msg.method = obj.optString("func", obj.optString("method", null));
            msg.params = obj.optJSONObject("params");
            msg.callbackId = obj.optString("__callback_id", null);
            return msg;
        } catch (Exception e) {
            return null;
        }
    }
}
