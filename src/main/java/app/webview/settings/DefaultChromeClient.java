/*
 * Empty WebChromeClient subclass that ChromeEventAdapter extends; it adds no behaviour.
 */
package app.webview.settings;

import android.webkit.WebChromeClient;

public class DefaultChromeClient extends WebChromeClient {
}
