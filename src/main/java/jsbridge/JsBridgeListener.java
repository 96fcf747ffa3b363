package jsbridge;

/** Hears the page script's calls and the answers to calls made to it. */
public interface JsBridgeListener {
    void onMessage(String method, JsMessage message);

    void onReply(String method, JsMessage message);
}
