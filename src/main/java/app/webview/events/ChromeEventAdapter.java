/*
 * Passes WebView Chrome callbacks for console output and load progress on to a PageEventListener,
 * calling super first so the default client behaviour still runs. The ConsoleMessage overload is
 * unpacked into the three-argument form, so both console paths reach the listener as plain message
 * text.
 */
package app.webview.events;

import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import app.webview.settings.DefaultChromeClient;

public class ChromeEventAdapter extends DefaultChromeClient {
    public PageEventListener listener;

    public ChromeEventAdapter(PageEventListener eventListener) {
        listener = eventListener;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
        if (listener != null) {
            listener.onConsoleMessage(message);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgress(newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        if (cm != null) {
            onConsoleMessage(cm.message(), cm.lineNumber(), cm.sourceId());
        } else {
            return super.onConsoleMessage(cm);
        }
        return false;
    }
}
