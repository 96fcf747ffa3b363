/*
 * A feed page response that holds a list of FeedItem as its data, a hasMore flag that starts true,
 * and the raw JSON array.
 */
package app.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.feed.FeedItem;

public class FeedResponse extends BaseResponse<List<FeedItem>> {
    public boolean hasMore = true;
    public JSONArray jsonArray;

    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<FeedItem> getItems() {
        List<FeedItem> data = super.getData();
        // Never returns null. A missing list yields a new empty list, which is not stored.
        return data == null ? new ArrayList<>() : data;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }
}
