// Stands in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb): a chrome client placed before
// the page's own one, passing the page title on to it.
package com.just.agentweb;

import android.webkit.WebView;

public class MiddlewareWebChromeBase extends WebChromeClient {
    android.webkit.WebChromeClient next;

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) {
            next.onReceivedTitle(view, title);
        }
    }
}
