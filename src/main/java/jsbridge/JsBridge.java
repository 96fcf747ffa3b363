/*
 * Registers itself on a WebView under the name ToutiaoJSBridge, so page script can pass a JSON
 * string to call. call parses the message on the WebView's bridge thread, then moves delivery to
 * the main thread, where each listener gets the method name and the message. send runs script in
 * the page. release drops the listeners and the interface, and after it send does nothing.
 */
package jsbridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bridge between a web page's script and the app: the page calls {@code ToutiaoJSBridge.call(json)}
 * and the listeners hear the method; answers go back through {@link #send}.
 */
public class JsBridge {
    private WebView webView;
    /**
     * Copy-on-write, so a listener added while a delivery runs on the main thread doesn't break
     * that loop.
     */
    private final List<JsBridgeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private JsBridge(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "ToutiaoJSBridge");
    }

    public static JsBridge create(WebView webView) {
        return new JsBridge(webView);
    }

    public JsBridge addListener(JsBridgeListener listener) {
        listeners.add(listener);
        return this;
    }

    @JavascriptInterface
    public void call(String json) {
        final JsMessage msg = JsMessage.parse(json);
        // Messages that can't be parsed, or that have no method, are dropped before anything is
        // posted to the main thread.
        if (msg == null || msg.method == null) {
            return;
        }
        main.post(() -> {
            for (JsBridgeListener listener : listeners) {
                listener.onMessage(msg.method, msg);
            }
        });
    }

    /** Hands an answer to the page's script. */
    public void send(String json) {
        if (webView != null) {
            // The json text is pasted into the script as it is, so it must be a valid JavaScript
            // expression, such as an object literal.
            webView.evaluateJavascript("javascript:ToutiaoJSBridge._handleMessageFromToutiao(" + json + ")", null);
        }
    }

    public void release() {
        listeners.clear();
        if (webView != null) {
            webView.removeJavascriptInterface("ToutiaoJSBridge");
        }
        // Cleared last, so a later send or release skips the WebView.
        webView = null;
    }
}
