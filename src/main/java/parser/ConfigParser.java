package parser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.feed.FeedDetail;
import app.feed.FeedEntry;

/**
 * Reads the SDK settings JSON (the "data" object of the settings answer, as also cached).
 */
public class ConfigParser {
    public static FeedEntry parseEntry(JSONObject json) {
        return json == null ? null : FeedEntry.from(json);
    }

    /** A channel's own list of sources: the "channels" array of its config object. */
    public static List<FeedDetail.FeedSource> parseSources(JSONObject json) {
        JSONArray array = json.optJSONArray("channels");
        return array == null ? new ArrayList<>() : new FeedDetail(json).getChannels();
    }
}
