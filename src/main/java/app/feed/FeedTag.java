package app.feed;

import org.json.JSONObject;

/**
 * An image of a feed item: its url and size.
 */
public class FeedTag {
    private String url;
    private int width;
    private int height;

    static FeedTag from(JSONObject json) {
        if (json == null) return null;
        FeedTag tag = new FeedTag();
        tag.url = json.optString("url", null);
        tag.width = json.optInt("width");
        tag.height = json.optInt("height");
        return tag;
    }

    public String getUrl() { return url; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
