/*
 * Wraps the tab section of the settings JSON. The channel list is parsed once in the constructor,
 * while colours, font sizes and the loading block are wrapped anew from the stored JSON on each
 * getter call. Each wrapper reads its keys only when asked and falls back to a fixed default for a
 * missing key, so a partial section still yields values. A missing sub-object gives null rather
 * than a wrapper full of defaults.
 */
package app.feed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "tab" section of the SDK settings: colours, channels, font sizes, the loading view and the
 * ad switches.
 */
public class FeedDetail {
    private final JSONObject json;
    private final List<FeedSource> channels;

    public FeedDetail(JSONObject json) {
        this.json = json;
        JSONArray array = json.optJSONArray("channels");
        // The result is null, not an empty list, when channels is missing or is not an array; an
        // empty array gives an empty list.
        channels = array == null ? null : FeedSource.listOf(array);
    }

    /**
     * Returns a new Colors on every call, and null when colors is missing or not an object.
     */
    public Colors getColors() {
        JSONObject o = json.optJSONObject("colors");
        return o == null ? null : new Colors(o);
    }

    public List<FeedSource> getChannels() {
        return channels;
    }

    public FontSizes getFontSizes() {
        JSONObject o = json.optJSONObject("font_sizes");
        return o == null ? null : new FontSizes(o);
    }

    public Loading getLoading() {
        JSONObject o = json.optJSONObject("loading");
        return o == null ? null : new Loading(o);
    }

    /**
     * These flags are ints that read 0 when the key is missing. optInt also turns a numeric string
     * such as "1" into 1.
     */
    public int getAdEnabled() {
        return json.optInt("ad_enabled", 0);
    }

    public int getVideoAdEnabled() {
        return json.optInt("video_ad_enabled", 0);
    }

    /** One channel: its title and category, whether it is shown, and its role (primary/secondary). */
    public static class FeedSource {
        private final String name;
        private final String category;
        private boolean enabled = true;
        private String role = "";

        public FeedSource(String name, String category) {
            this.name = name;
            this.category = category;
        }

        /**
         * Array elements that are not objects are skipped, so the list can be shorter than the
         * array.
         */
        static List<FeedSource> listOf(JSONArray array) {
            List<FeedSource> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) continue;
                // A missing name or category reads as "". A missing enabled reads as true. A
                // missing role reads as "", which is neither primary nor secondary.
                FeedSource source = new FeedSource(o.optString("name"), o.optString("category"));
                source.enabled = o.optBoolean("enabled", true);
                source.role = o.optString("role", "");
                list.add(source);
            }
            return list;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }

        public String getValue() {
            return category;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Only an exact, case-sensitive match counts, so a role of "Primary" is neither primary
         * nor secondary.
         */
        public boolean isPrimary() {
            return "primary".equals(role);
        }

        public boolean isSecondary() {
            return "secondary".equals(role);
        }
    }

    public static class Colors {
        private final JSONObject o;

        Colors(JSONObject o) {
            this.o = o;
        }

        /**
         * The colours stay strings here. Every default is a six-digit hex colour except the
         * shadow's, which has eight digits in the #AARRGGBB form that carries alpha.
         */
        public String getPrimaryColor() { return o.optString("primary", "#f04142"); }
        public String getAccentColor() { return o.optString("accent", "#f04142"); }
        public String getHighlightColor() { return o.optString("highlight", "#f04142"); }
        public String getTabBgColor() { return o.optString("tab_bg", "#fff2f2"); }
        public String getSelectedColor() { return o.optString("selected", "#f04142"); }
        public String getTextColor() { return o.optString("text", "#222222"); }
        public String getShadowColor() { return o.optString("shadow", "#0a202225"); }
        public String getIconColor() { return o.optString("icon", "#ffffff"); }
        public String getBadgeColor() { return o.optString("badge", "#ec494c"); }
        public String getSubTextColor() { return o.optString("sub_text", "#222222"); }
        public String getHintColor() { return o.optString("hint", "#999999"); }
        public String getCaptionColor() { return o.optString("caption", "#999999"); }
        public String getWarnColor() { return o.optString("warn", "#FA3E40"); }
    }

    public static class FontSizes {
        private final JSONObject o;

        FontSizes(JSONObject o) {
            this.o = o;
        }

        /**
         * The sizes are plain ints with no unit applied here; for example, a section with no title
         * key gives 17.
         */
        public int getTitleSize() { return o.optInt("title", 17); }
        public int getSubtitleSize() { return o.optInt("subtitle", 12); }
        public int getBodySize() { return o.optInt("body", 15); }
        public int getMetaSize() { return o.optInt("meta", 13); }
        public int getHintSize() { return o.optInt("hint", 14); }
        public int getCaptionSize() { return o.optInt("caption", 15); }
        public int getTagSize() { return o.optInt("tag", 17); }
        public int getFooterSize() { return o.optInt("footer", 12); }
        public int getIconSize() { return o.optInt("icon", 12); }
    }

    public static class Loading {
        private final JSONObject o;

        Loading(JSONObject o) {
            this.o = o;
        }

        /**
         * This loading block sits inside the tab section and is separate from the top-level
         * loading section that FeedEntry reads.
         */
        public int getLoadingSpacing() { return o.optInt("spacing", 4); }
        public int getLoadingPadding() { return o.optInt("padding", 4); }
        public int getAutoScroll() { return o.optInt("auto_scroll", 0); }
        public String getDividerColor() { return o.optString("divider_color", "#000000"); }
    }
}
