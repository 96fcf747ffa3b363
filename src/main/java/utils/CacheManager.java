package utils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedItem;

/** Reads the feed items the host hands over as JSON (an array of feed item objects). */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The items of the array; null when the text is no JSON array. */
    public List<FeedItem> parseList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<FeedItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                if (array.optJSONObject(i) != null) {
                    FeedItem item = FeedItem.from(array.optJSONObject(i));
                    item.setLocal(true);
                    items.add(item);
                }
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }
}
