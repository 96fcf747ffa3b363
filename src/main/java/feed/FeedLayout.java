/*
 * Wraps the settings' "basic" JSON object and reads each value by key on every call, with a fixed
 * fallback when the key is missing. getExtras copies the "extras" object into a new map each time,
 * so changes to the returned map don't reach the JSON.
 */
package feed;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The "basic" section of the SDK settings: cache sizes, page sizes and per-channel extras.
 */
public class FeedLayout {
    private final JSONObject json;

    public FeedLayout(JSONObject json) {
        this.json = json;
    }

    public int getBaseValue() { return json.optInt("base", 0); }
    public int getOffsetValue() { return json.optInt("offset", 0); }
    public int getReservedValue() { return json.optInt("reserved", 0); }
    public int getCacheDurationSec() { return json.optInt("cache_duration_sec", 8); }
    /**
     * The fallback here is -1, unlike the 800 of the other cache sizes.
     */
    public int getMemoryCacheMb() { return json.optInt("memory_cache_mb", -1); }
    public int getDiskCacheMb() { return json.optInt("disk_cache_mb", 800); }
    public int getImageCacheMb() { return json.optInt("image_cache_mb", 800); }
    public int getVideoCacheMb() { return json.optInt("video_cache_mb", 800); }
    public int getPageCacheMb() { return json.optInt("page_cache_mb", 800); }
    public int getScreenHeight() { return json.optInt("screen_height", 1440); }
    public int getPageSize() { return json.optInt("page_size", 0); }
    public int getPageSizeMax() { return json.optInt("page_size_max", 0); }
    /**
     * optDouble gives 0 when the key is missing or its value can't be read as a number.
     */
    public double getLoadThreshold() { return json.optDouble("load_threshold", 0); }

    /**
     * Null when "extras" is absent or isn't an object; otherwise each call builds a new Extras.
     */
    public Extras getExtras() {
        JSONObject o = json.optJSONObject("extras");
        return o == null ? null : new Extras(o);
    }

    /** Values by key; a channel's own config is a JSON object under its id. */
    public static class Extras {
        private final Map<String, Object> values = new HashMap<>();

        Extras(JSONObject o) {
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt keeps each value's JSON type, so a channel's config stays a JSONObject and
                // an array stays a JSONArray. A JSON null is kept as JSONObject.NULL, not as Java
                // null.
                values.put(key, o.opt(key));
            }
        }

        public Map<String, Object> getValues() {
            return values;
        }
    }
}
