/*
 * Empty WebViewClient subclass that ClientEventAdapter extends; it adds no behaviour.
 */
package app.webview.settings;

import android.webkit.WebViewClient;

public class DefaultWebViewClient extends WebViewClient {

}
