/*
 * Helpers Callback2 uses to turn an OkHttp response into plain values: body text, a parsed JSON
 * object or array, and a header map. Each body helper consumes the body, so only one should be
 * called per response.
 */
package app.network;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseUtils {
    // A read that fails is thrown on, so the caller reports it instead of a success.
    public static String bodyToString(ResponseBody responseBody) throws IOException {
        return responseBody == null ? null : responseBody.string();
    }

    /**
     * Returns null only for a null response or null headers; a repeated header name keeps its last
     * value.
     */
    public static Map<String, String> headersToMap(Response response) {
        if (response == null || response.headers() == null) {
            return null;
        }

        Map<String, String> result = new HashMap<>();
        for (int i = 0, size = response.headers().size(); i < size; ++i) {
            result.put(response.headers().name(i), response.headers().value(i));
        }
        return result;
    }

    /**
     * A null body or malformed JSON gives null, while read IOExceptions still propagate.
     */
    public static JSONObject bodyToJson(ResponseBody responseBody) throws IOException {
        try {
            String value = bodyToString(responseBody);
            if (value != null) {
                return new JSONObject(value);
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Same contract as bodyToJson, for a top-level JSON array.
     */
    public static JSONArray bodyToJsonArray(ResponseBody responseBody) throws IOException {
        try {
            String value = bodyToString(responseBody);
            if (value != null) {
                return new JSONArray(value);
            }
        } catch (JSONException ignored) {
        }
        return null;
    }
}
