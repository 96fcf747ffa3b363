package app.feed;

import org.json.JSONObject;

/** The ringtone of a ringtone video (content type 171): its title and the pages it opens. */
public class RingtoneInfo {
    private String title;
    private String openUrl;
    private String titleUrl;

    public static RingtoneInfo from(JSONObject json) {
        if (json == null) return null;
        RingtoneInfo info = new RingtoneInfo();
        info.title = json.optString("title", null);
        info.openUrl = json.optString("open_url", null);
        info.titleUrl = json.optString("title_url", null);
        return info;
    }

    public String getTitle() { return title; }
    public String getOpenUrl() { return openUrl; }
    public String getTitleUrl() { return titleUrl; }
}
