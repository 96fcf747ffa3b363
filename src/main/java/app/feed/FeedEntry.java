/*
 * Builds the settings object from the server JSON. from() reads update_time and wraps each section
 * object in its own type, keyed as ui, extra, tab, feature, basic and loading. The getters hand
 * those objects back unchanged.
 */
package app.feed;

import org.json.JSONObject;

import feed.FeedAppearance;
import feed.FeedLayout;
import feed.FeedOptions;

/**
 * The SDK settings the server hands out: when they were last changed and one part per section;
 * a section the server leaves out is null.
 */
public class FeedEntry {
    private long updateTime;
    private FeedAppearance appearance;
    private Counter counter;
    private FeedDetail detail;
    private FeedOptions options;
    private FeedLayout layout;
    private FeedMeta meta;

    public static FeedEntry from(JSONObject json) {
        FeedEntry entry = new FeedEntry();
        // update_time reads 0 when missing; the JSON passed in must itself be non-null.
        entry.updateTime = json.optLong("update_time", 0L);
        JSONObject o;
        // optJSONObject gives null both for a missing key and for a value that is not an object,
        // so in either case the section stays null and its constructor never runs.
        if ((o = json.optJSONObject("ui")) != null) entry.appearance = new FeedAppearance(o);
        if ((o = json.optJSONObject("extra")) != null) entry.counter = new Counter(o);
        if ((o = json.optJSONObject("tab")) != null) entry.detail = new FeedDetail(o);
        if ((o = json.optJSONObject("feature")) != null) entry.options = new FeedOptions(o);
        if ((o = json.optJSONObject("basic")) != null) entry.layout = new FeedLayout(o);
        if ((o = json.optJSONObject("loading")) != null) entry.meta = new FeedMeta(o);
        return entry;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public FeedAppearance getAppearance() {
        return appearance;
    }

    public Counter getCounter() {
        return counter;
    }

    public FeedDetail getDetail() {
        return detail;
    }

    public FeedOptions getOptions() {
        return options;
    }

    public FeedLayout getLayout() {
        return layout;
    }

    public FeedMeta getMeta() {
        return meta;
    }
}
