/*
 * Reads the settings' "ui" JSON object on demand. Each getter looks its key up on every call and
 * falls back to a fixed default when the key is missing or can't be read as an int. Nested spacing
 * objects are wrapped in Spacings and Spacing, which read the same way. A missing section gives
 * null rather than an empty wrapper, so callers must check each level.
 */
package feed;

import org.json.JSONObject;

/**
 * The "ui" section of the SDK settings: spacings of the feed's parts and the list's layout.
 */
public class FeedAppearance {
    /**
     * Must be non-null, since every getter reads from it.
     */
    private final JSONObject json;

    public FeedAppearance(JSONObject json) {
        this.json = json;
    }

    /**
     * Null when "spacings" is absent or isn't an object.
     */
    public Spacings getSpacings() {
        JSONObject o = json.optJSONObject("spacings");
        return o == null ? null : new Spacings(o);
    }

    /**
     * The defaults come only from these calls. For example, JSON without "column_count" gives 2,
     * and without "last_selected_id" gives -1.
     */
    public int getPullDistance() { return json.optInt("pull_distance", 60); }
    public int getSelectedTab() { return json.optInt("selected_tab", 0); }
    public int getTabPosition() { return json.optInt("tab_position", 0); }
    public int getColumnCount() { return json.optInt("column_count", 2); }
    public int getViewMode() { return json.optInt("view_mode", 1); }
    public int getLastSelectedId() { return json.optInt("last_selected_id", -1); }
    public int getLastRefreshId() { return json.optInt("last_refresh_id", -1); }
    public int getListStyle() { return json.optInt("list_style", 1); }
    public int getGridMode() { return json.optInt("grid_mode", 0); }
    public int getCacheTimeoutSec() { return json.optInt("cache_timeout_sec", 2); }

    public static class Spacings {
        private final JSONObject o;

        Spacings(JSONObject o) {
            this.o = o;
        }

        /**
         * Each part getter returns null through Spacing.of when that part's object is missing.
         */
        public Spacing getCard() { return Spacing.of(o.optJSONObject("card")); }
        public Spacing getImage() { return Spacing.of(o.optJSONObject("image")); }
        public Spacing getVideo() { return Spacing.of(o.optJSONObject("video")); }
        public Spacing getTitle() { return Spacing.of(o.optJSONObject("title")); }
        public Spacing getBody() { return Spacing.of(o.optJSONObject("body")); }
        public Spacing getTag() { return Spacing.of(o.optJSONObject("tag")); }
        public Spacing getSource() { return Spacing.of(o.optJSONObject("source")); }
    }

    /** How many items apart, and the padding and margin around a part of the feed. */
    public static class Spacing {
        private final JSONObject o;

        private Spacing(JSONObject o) {
            this.o = o;
        }

        public static Spacing of(JSONObject o) {
            return o == null ? null : new Spacing(o);
        }

        /**
         * Missing keys read as 0 here, since optInt without a fallback returns 0.
         */
        public int getSpacing() { return o.optInt("spacing"); }
        public int getPadding() { return o.optInt("padding"); }
        public int getMargin() { return o.optInt("margin"); }
    }
}
