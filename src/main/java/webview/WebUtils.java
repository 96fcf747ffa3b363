package webview;

import android.webkit.WebView;

import org.json.JSONObject;

/** What a web view shows, for the stay-time event: its url and title. */
public class WebUtils {
    public static JSONObject getWebInfo(WebView webView) {
        JSONObject info = new JSONObject();
        if (webView != null) {
            try {
                info.put("url", webView.getUrl());
                info.put("title", webView.getTitle());
            } catch (Exception ignored) {
                // plain strings
            }
        }
        return info;
    }
}
