/*
 * Adapts HttpClient onto NetworkUtil, passing 1 as the first argument for posts and 0 for get.
 * postWithContentType builds a header map and then reuses post.
 */
package app.log;

import android.text.TextUtils;

import app.net.HttpClient;
import app.net.HttpException;

import java.util.HashMap;
import java.util.Map;

public class NetworkClient implements HttpClient {
    @Override
    public String post(final String url, final byte[] body, Map<String, String> headers) throws HttpException {
        // Headers are cast to HashMap, so callers must pass a HashMap or null.
        return NetworkUtil.requestString(1, url, (HashMap<String, String>) headers, body, -1);
    }

    @Override
    public byte[] postForBytes(final String url, final byte[] body, Map<String, String> headers) throws HttpException {
        return NetworkUtil.request(1, url, (HashMap<String, String>) headers, body, 1, -1).body;
    }

    @Override
    public String get(final String url, Map<String, String> headers) throws HttpException {
        return NetworkUtil.requestString(0, url, (HashMap<String, String>) headers, null, -1);
    }

    @Override
    public String postWithContentType(String url, final byte[] body, String contentType) throws HttpException {
        Map<String, String> headers = new HashMap<>();
        // A null or empty content type sends an empty header map.
        if (!TextUtils.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }
        return post(url, body, headers);
    }
}
