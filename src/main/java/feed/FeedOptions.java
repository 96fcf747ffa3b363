/*
 * Wraps the settings' "feature" JSON object. The int getters read switches and styles, each with
 * its own fallback when the key is missing, and two list getters turn string arrays into Java
 * lists. Nothing is cached: every call reads the JSON again.
 */
package feed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "feature" section of the SDK settings: what the feed shows and allows.
 */
public class FeedOptions {
    private final JSONObject json;

    public FeedOptions(JSONObject json) {
        this.json = json;
    }

    /**
     * Flags are ints, read as given, not booleans. Fallbacks differ by key; for example, a missing
     * "show_like" gives 0 while a missing "show_share" gives 1.
     */
    public int getAutoPlay() { return json.optInt("auto_play", 1); }
    public int getShowCover() { return json.optInt("show_cover", 1); }
    public int getShowAuthor() { return json.optInt("show_author", 1); }
    public int getShowTime() { return json.optInt("show_time", 1); }
    public int getShowComment() { return json.optInt("show_comment", 1); }
    public int getShowShare() { return json.optInt("show_share", 1); }
    public int getShowLike() { return json.optInt("show_like", 0); }
    public int getShowHot() { return json.optInt("show_hot", 1); }
    public int getShowTag() { return json.optInt("show_tag", 0); }
    public int getShowSource() { return json.optInt("show_source", 0); }
    public int getEnableDetail() { return json.optInt("enable_detail", 1); }
    public int getEnableLongPress() { return json.optInt("enable_long_press", 1); }
    public int getEnableSearch() { return json.optInt("enable_search", 0); }
    public int getEnableSwipe() { return json.optInt("enable_swipe", 0); }
    public int getPageStyle() { return json.optInt("page_style", 1); }
    public int getShareStyle() { return json.optInt("share_style", 1); }
    /**
     * Read as a long; a missing key gives 3000.
     */
    public long getRefreshInterval() { return json.optLong("refresh_interval", 3000L); }
    public int getTitleFontSize() { return json.optInt("title_font_size", 24); }
    public int getPageTheme() { return json.optInt("page_theme", 1); }
    public int getCardStyle() { return json.optInt("card_style", 1); }

    /**
     * Both list getters return an empty list, never null, when the key is absent or isn't an
     * array.
     */
    public List<String> getBlockedChannels() {
        return strings("blocked_channels");
    }

    public List<String> getTagNames() {
        return strings("tag_names");
    }

    /**
     * optString turns an element that isn't a string into its string form; for example, 5 becomes
     * "5".
     */
    private List<String> strings(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
