/*
 * A response whose data is a FeedEntry. It also holds a raw JSONObject payload, set and read
 * through plain accessors.
 */
package app.response;

import app.feed.FeedEntry;

import org.json.JSONObject;

public class PayloadResponse extends BaseResponse<FeedEntry> {
    public JSONObject payload;

    public void setPayload(JSONObject p) {
        payload = p;
    }

    public JSONObject getPayload() {
        return payload;
    }
}
