package api;

/** Makes a page url ready to load: blank stays blank and a url without a scheme gets https. */
public class UrlUtils {
    public static String wrapUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return url;
        }
        url = url.trim();
        return url.contains("://") ? url : "https://" + url;
    }
}
