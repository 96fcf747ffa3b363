/*
 * Builds the feed service's endpoint URLs by appending fixed paths to the base chosen by
 * getBaseUrl; only the comment template is a fixed absolute string. Two templates carry %s slots
 * that callers fill with String.format.
 */
package app.api;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.storage.DebugUtils;

public class UrlConfig {
    @NonNull
    public static String getStreamUrl() {
        return getBaseUrl() + "/data/stream/v3/";
    }

    @NonNull
    public static String withStartTime(String raw) {
        // Adds a startTime query parameter set to the current epoch milliseconds, unless the text
        // already contains startTime= anywhere; in that case the existing value is kept.
        Uri u = Uri.parse(raw);
        if (!u.toString().contains("startTime=")) {
            Uri.Builder b = u.buildUpon().appendQueryParameter("startTime", String.valueOf(System.currentTimeMillis()));
            u = b.build();
        }
        return u.toString();
    }

    @NonNull
    public static String getTabUrl() {
        return getBaseUrl() + "/data/stream/user/tab/v3";
    }

    @NonNull
    public static String getArticleInfoUrl() {
        return getBaseUrl() + "/data/stream/article/info/v4/";
    }

    @NonNull
    public static String getItemActionUrl() {
        return getBaseUrl() + "/data/stream/item_action/v1/";
    }

    @NonNull
    public static String getRegisterUrl() {
        return getBaseUrl() + "/access_token/register/wap/v4/";
    }

    @NonNull
    public static String getVideoModelUrl() {
        return getBaseUrl() + "/data/video/model/v1/";
    }

    @NonNull
    public static String getFeedbackUrl() {
        return getBaseUrl() + "/feedback/report/commit";
    }

    @NonNull
    public static String getConfigUrl() {
        return getBaseUrl() + "/config/stream/v1";
    }

    @NonNull
    public static String getCommentUrl() {
        return "http://open.toutiao.com/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }

    @NonNull
    public static String getRelatedUrl() {
        // The two %s slots are filled by the caller, in path order.
        return getBaseUrl() + "/data/stream/related/v1/%s/%s/";
    }

    @NonNull
    public static String getAdSiteUrl() {
        return getBaseUrl() + "/config/ad_site/v3/";
    }

    @NonNull
    public static String getActionLogUrl() {
        return getBaseUrl() + "/user/action/log/sdk/v1/";
    }

    @NonNull
    public static String getSearchSuggestUrl() {
        return getBaseUrl() + "/data/stream/article/search_suggest_words/v2/";
    }

    @NonNull
    public static String getBaseUrl() {
        // A non-empty debug host wins and is returned as is, without the trailing-slash trim
        // applied to the default below.
        String host = DebugUtils.DebugFlags.getHost();
        if (host != null && host.length() > 0) {
            return host;
        }
        // The feed server is a setting, so a run or a test can point the client at another host
        // (e.g. -Dxhwnl.feed.url=http://127.0.0.1:8080/).
        String base = System.getProperty(FEED_URL, "https://mercury-sdk.snssdk.com");
        // Drops one trailing slash so that appended paths, which begin with '/', do not produce
        // '//'; a base ending in '/' plus /config/stream/v1 gives a single slash.
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static final String FEED_URL = "xhwnl.feed.url";
}
