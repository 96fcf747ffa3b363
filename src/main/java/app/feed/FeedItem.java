package app.feed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a feed answer: an article or a video with its counts, covers and play model.
 */
public class FeedItem {
    private long groupId;
    private long itemId;
    private String title;
    private String source;
    private String category;
    private String reqId;
    private int commentCount;
    private int likeCount;
    private boolean like;
    private boolean video;
    private double videoDuration;
    private List<String> coverList = new ArrayList<>();
    private VideoMeta videoMeta;
    private JSONObject rawJson;
    private boolean fromApi;
    private int contentType;
    private boolean sticky;
    private double score;
    private long size;
    private boolean live;
    private int position;
    private int cellType;
    private int coverMode;
    private Author author;
    private FeedTag videoCover;
    private String label;
    private boolean filterExempt;
    private boolean dislikeDisabled;
    private String adInfo;
    private boolean clicked;
    private boolean read;
    private boolean disliked;

    public static FeedItem from(JSONObject json) {
        FeedItem item = new FeedItem();
        item.groupId = json.optLong("group_id");
        item.itemId = json.optLong("item_id", item.groupId);
        item.title = json.optString("title", "");
        item.source = json.optString("source", "");
        item.category = json.optString("category", null);
        item.commentCount = json.optInt("comment_count");
        item.likeCount = json.optInt("digg_count");
        item.like = json.optBoolean("user_digg");
        item.video = json.optBoolean("has_video");
        item.videoDuration = json.optDouble("video_duration", 0);
        JSONArray covers = json.optJSONArray("cover_list");
        if (covers != null) {
            for (int i = 0; i < covers.length(); i++) {
                JSONObject o = covers.optJSONObject(i);
                String url = o != null ? o.optString("url", null) : covers.optString(i, null);
                if (url != null) item.coverList.add(url);
            }
        }
        item.contentType = json.optInt("content_type");
        item.sticky = json.optBoolean("is_stick");
        item.score = json.optDouble("score", 0);
        item.size = json.optLong("video_size");
        item.live = json.optJSONObject("live_info") != null;
        item.videoMeta = VideoMeta.from(json.optJSONObject("video_model"));
        item.cellType = json.optInt("cell_type");
        item.coverMode = json.optInt("cover_mode");
        item.author = Author.from(json.optJSONObject("user_info"));
        item.videoCover = FeedTag.from(json.optJSONObject("video_cover"));
        item.label = json.optString("label", "");
        item.filterExempt = json.optBoolean("filter_exempt");
        item.dislikeDisabled = json.optBoolean("ban_dislike");
        JSONObject ad = json.optJSONObject("ad_info");
        item.adInfo = ad == null ? null : ad.toString();
        item.rawJson = json;
        return item;
    }

    public long getGroupId() { return groupId; }
    public long getItemId() { return itemId; }
    public String getTitle() { return title; }
    public String getSource() { return source; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getReqId() { return reqId; }
    public void setReqId(String reqId) { this.reqId = reqId; }
    public int getCommentCount() { return commentCount; }
    public int getLikeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
    public boolean isVideo() { return video; }
    public double getVideoDuration() { return videoDuration; }
    public List<String> getCoverList() { return coverList; }
    public VideoMeta getVideoMeta() { return videoMeta; }
    public JSONObject getRawJson() { return rawJson; }
    public int getContentType() { return contentType; }
    public boolean isSticky() { return sticky; }
    public double getScore() { return score; }
    public long getSize() { return size; }
    public boolean isLive() { return live; }
    /** A pinned item's index goes back to the server with the next request. */
    public boolean needsPosition() { return sticky; }
    /** The request sequence the item came with. */
    public void setPosition(int position) { this.position = position; }
    public boolean isFromApi() { return fromApi; }
    public void setFromApi(boolean fromApi) { this.fromApi = fromApi; }
    /** 0 an article, 49 a full-screen (draw) video. */
    public int getCellType() { return cellType; }
    public boolean isDrawVideo() { return cellType == 49; }
    public boolean isArticle() { return cellType == 0; }
    /** How the covers show: 1 one big, 2 three, 3 one small, else none. */
    public int getCoverMode() { return coverMode; }
    public Author getAuthor() { return author; }
    public FeedTag getVideoCover() { return videoCover; }
    /** A badge such as "hot" shows before the title. */
    public boolean hasBadge() { return !label.isEmpty(); }
    /** The item is not handed to the host's filter. */
    public boolean isFilterExempt() { return filterExempt; }
    public boolean isDislikeDisabled() { return dislikeDisabled; }
    /** The ad an ad SDK fills in this place of the list, as JSON; null for content. */
    public String getAdInfo() { return adInfo; }
    public boolean isMixAd() { return adInfo != null; }
    public boolean isClicked() { return clicked; }
    public void setClicked(boolean clicked) { this.clicked = clicked; }
    public void setRead(boolean read) { this.read = read; }
    public void setDisliked(boolean disliked) { this.disliked = disliked; }

    /** The item's author: name, avatar and user id. */
    public static class Author {
        private String name;
        private String avatarUrl;
        private long userId;

        static Author from(JSONObject json) {
            if (json == null) return null;
            Author author = new Author();
            author.name = json.optString("name", "");
            author.avatarUrl = json.optString("avatar_url", "");
            author.userId = json.optLong("user_id");
            return author;
        }

        public String getName() { return name; }
        public String getAvatarUrl() { return avatarUrl; }
        public long getUserId() { return userId; }
    }
}
