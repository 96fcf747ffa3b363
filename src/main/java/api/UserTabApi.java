/*
 * Asks for a video's play model with a caller-given token and category; parse wraps the answer's
 * data object as VideoMeta.
 */
package api;

import org.json.JSONObject;

import java.util.Map;

import app.api.RequestCallback;
import app.api.UrlConfig;
import app.response.VideoResponse;
import app.support.JsonUtils;

/**
 * Asks for a video's play model: {"ret":0,"data":{"url":..,"width":..,"height":..,"duration":..}}.
 */
public class UserTabApi {

    public static void fetchUserTab(String token, String category, RequestCallback<VideoResponse> cb) {
        Map<String, String> params = RequestBuilder.buildParams(null);
        // Replaces the stored token that buildParams put in, so the request carries the caller's
        // token instead.
        params.put("access_token", token);
        params.put("category", category);
        FeedParser.post(UrlConfig.getVideoModelUrl(), params, UserTabApi::parse, cb);
    }

    public static VideoResponse parse(JSONObject json) {
        VideoResponse result = new VideoResponse();
        result.parse(json);
        result.setData(app.feed.VideoMeta.from(JsonUtils.getJSONObject(json, "data")));
        return result;
    }
}
