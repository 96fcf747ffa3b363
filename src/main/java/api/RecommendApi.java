/*
 * Fetches the SDK settings: fetchRecommend sends only the signed base fields to the config url,
 * and FeedParser.post hands the JSON answer to parse, whose PayloadResponse reaches the callback.
 */
package api;

import org.json.JSONObject;

import java.util.Map;

import app.api.RequestCallback;
import app.api.UrlConfig;
import app.response.PayloadResponse;
import app.support.JsonUtils;

/**
 * Asks the feed server for the SDK settings: {"ret":0,"data":{settings}}; the data object is kept as the payload.
 */
public class RecommendApi {

    public static void fetchRecommend(RequestCallback<PayloadResponse> cb) {
        Map<String, String> params = RequestBuilder.buildParams(null);
        FeedParser.post(UrlConfig.getConfigUrl(), params, RecommendApi::parse, cb);
    }

    public static PayloadResponse parse(JSONObject json) {
        PayloadResponse result = new PayloadResponse();
        result.parse(json);
        JSONObject data = JsonUtils.getJSONObject(json, "data");
        // Without a data object the response keeps only what its own parse read, with neither a
        // parsed entry nor a payload set.
        if (data != null) {
            result.setData(parser.ConfigParser.parseEntry(data));
            result.setPayload(data);
        }
        return result;
    }
}
