package app.feed;

import org.json.JSONObject;

/** A person or a piece of music in the feed JSON: its id, name and avatar. */
public class FeedUser {
    private long userId;
    private String name;
    private String avatarUrl;

    public static FeedUser from(JSONObject json) {
        if (json == null) return null;
        FeedUser user = new FeedUser();
        user.userId = json.optLong("user_id");
        user.name = json.optString("name", null);
        user.avatarUrl = json.optString("avatar_url", null);
        return user;
    }

    public long getUserId() { return userId; }
    public String getName() { return name; }
    public String getAvatarUrl() { return avatarUrl; }
}
