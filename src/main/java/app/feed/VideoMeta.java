/*
 * Turns a video play model from JSON into typed fields and keeps the source object for lookups
 * made later, such as the video id.
 */
package app.feed;

import org.json.JSONObject;

/**
 * A video's play model: where it plays from, its size and length.
 */
public class VideoMeta {
    private String url;
    private int width;
    private int height;
    private double duration;
    private JSONObject rawJson;

    /**
     * Null input gives null; absent keys leave url null and width, height and duration at 0.
     */
    public static VideoMeta from(JSONObject json) {
        if (json == null) return null;
        VideoMeta meta = new VideoMeta();
        meta.url = json.optString("url", null);
        meta.width = json.optInt("width");
        meta.height = json.optInt("height");
        meta.duration = json.optDouble("duration", 0);
        // The same JSONObject reference is kept, so getVideoId reads whatever video_id it holds at
        // call time.
        meta.rawJson = json;
        return meta;
    }

    public String getUrl() { return url; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public double getDuration() { return duration; }
    public JSONObject getRawJson() { return rawJson; }
    public String getVideoId() { return rawJson == null ? null : rawJson.optString("video_id", null); }
    public String getId() { return getVideoId(); }
}
