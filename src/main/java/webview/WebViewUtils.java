package webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Takes a web view down when its page goes away. */
public class WebViewUtils {
    /** Stops loading and empties the page. */
    public static void release(Context context, WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.loadUrl("about:blank");
        }
    }

    public static void destroy(WebView webView) {
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
