package app.feed;

import org.json.JSONObject;

import feed.FeedAppearance;

/**
 * The "loading" section of the SDK settings: the pull-to-refresh header's sizes.
 */
public class FeedMeta {
    private final FeedAppearance.Spacing refresh;

    public FeedMeta(JSONObject json) {
        refresh = FeedAppearance.Spacing.of(json.optJSONObject("refresh"));
    }

    public FeedAppearance.Spacing getRefresh() {
        return refresh;
    }
}
