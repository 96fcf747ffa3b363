/*
 * Callers make a Builder with the scene and extra params, set what they know through chained
 * setters, and pass it to report on the shared instance, which sends one stay_page event. Unset
 * fields go out at their defaults: stay_time and theme_color as 0, the item id as null. url and
 * group_id are added only when web info or an item was set.
 */
package webview;

import org.json.JSONObject;

import java.util.Map;

import app.feed.FeedItem;
import event.EventBuilder;

/** The stay-time event of a web page (the comment panel): how long it was open and what it showed. */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static Builder builder(String scene, Map<String, Object> extras) {
        return new Builder(scene, extras);
    }

    public void report(Builder builder) {
        // The item id takes the first EventBuilder argument, the place where stats.ReportHelper
        // passes a category.
        EventBuilder event = EventBuilder.create(builder.itemId, "stay_page", builder.scene, builder.extras)
                .putLong("stay_time", builder.duration).putInt("theme_color", builder.themeColor);
        if (builder.webInfo != null) {
            // The null fallback leaves url null when the web info has no url key, as with the
            // empty object WebUtils returns for a null web view.
            event.putString("url", builder.webInfo.optString("url", null));
        }
        if (builder.item != null) {
            event.putLong("group_id", builder.item.getGroupId());
        }
        event.send();
    }

    public static class Builder {
        final String scene;
        final Map<String, Object> extras;
        JSONObject webInfo;
        String itemId;
        int themeColor;
        FeedItem item;
        long duration;

        Builder(String scene, Map<String, Object> extras) {
            this.scene = scene;
            this.extras = extras;
        }

        public Builder setWebInfo(JSONObject webInfo) {
            this.webInfo = webInfo;
            return this;
        }

        public Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setItem(FeedItem item) {
            this.item = item;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }
    }
}
