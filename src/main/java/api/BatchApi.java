/*
 * Sends one batch request for several provider ids and turns the answer's data object into
 * provider info keyed by type.
 */
package api;

import org.json.JSONObject;

import java.util.Map;

import app.api.RequestCallback;
import app.api.UrlConfig;
import app.response.ProviderMapResponse;
import app.support.JsonUtils;

/**
 * Asks for the providers of several ids at once: {"ret":0,"data":{type:{"name":..}}}.
 */
public class BatchApi {

    public static void fetchByIds(RequestCallback<ProviderMapResponse> cb, String[] ids) {
        Map<String, String> params = RequestBuilder.buildParams(null);
        // The ids travel as one comma-joined form field; an empty array sends an empty string.
        params.put("ids", android.text.TextUtils.join(",", ids));
        FeedParser.post(UrlConfig.getAdSiteUrl(), params, BatchApi::parse, cb);
    }

    public static ProviderMapResponse parse(JSONObject json) {
        ProviderMapResponse result = new ProviderMapResponse();
        result.parse(json);
        JSONObject data = JsonUtils.getJSONObject(json, "data");
        result.setData(data);
        if (data != null) {
            java.util.Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String type = keys.next();
                JSONObject o = data.optJSONObject(type);
                // Entries that are not objects are skipped, so one bad type does not lose the
                // rest; a missing name reads as an empty string.
                if (o == null) continue;
                app.feed.ProviderInfo p = new app.feed.ProviderInfo();
                p.type = type;
                p.name = o.optString("name");
                result.putProvider(type, p);
            }
        }
        return result;
    }
}
