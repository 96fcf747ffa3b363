/*
 * Calls the token and event endpoints named by a UrlConfig, picks headers from the global
 * encrypt-and-compress flag and turns each response body into an ApiResult. Both methods take the
 * same path: build headers and URL, send through NetworkUtil, then parse the JSON reply. Failures
 * print a stack trace instead of throwing.
 */
package app.log;

import app.analytics.UrlConfig;

import com.bytedance.applog.AppLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient implements ApiService {
    public final UrlConfig config;

    public ApiClient(UrlConfig config) {
        this.config = config;
    }

    @Override
    public ApiResult<TokenResponse> requestToken(String tag, String aid, String bdDeviceId) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/octet-stream;tt-data=a");
        if (AppLog.getEncryptAndCompress()) {
            headers.put("Content-Encoding", "gzip");
        }
        String url = config.getTokenUrl() + "?token=" + tag + "&aid=" + aid + "&bd_did=" + bdDeviceId;
        String json = null;
        try {
            json = NetworkUtil.request(0, url, headers, null, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A network exception leaves json null, so a failed call and an empty body both return an
        // empty result.
        if (json == null || json.length() == 0) {
            return ApiResult.factory.empty();
        }
        ApiResult<TokenResponse> response = null;
        try {
            response = ApiResult.factory.parse(json, TokenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays null when parsing throws, so callers can get either an empty result or null on
        // failure.
        return response;
    }

    @Override
    public ApiResult<com.bytedance.bdtracker.g_2> sendEvents(EventPayload payload, String accessToken) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // With the flag on, the body is declared as gzip-compressed octet data; otherwise it is
        // labelled as UTF-8 JSON.
        if (AppLog.getEncryptAndCompress()) {
            headers.put("Content-Type", "application/octet-stream;tt-data=a");
            headers.put("Content-Encoding", "gzip");
        } else {
            headers.put("Content-Type", "application/json; encoding=utf-8");
        }
        JSONObject json = payload.toJson();
        String event = null;
        try {
            event = NetworkUtil.request(1, config.getEventUrl() + "?aid=" + accessToken, headers, Utils.encodeBody(json.toString()), 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (event == null || event.length() == 0) {
            return ApiResult.factory.empty();
        }
        ApiResult<com.bytedance.bdtracker.g_2> response = null;
        try {
            response = ApiResult.factory.parse(event, com.bytedance.bdtracker.g_2.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
