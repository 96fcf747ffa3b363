/*
 * Turns one item object of a feed answer into a FeedItem. from() copies the common keys into
 * fields with defaults and keeps the JSON itself, and later getters read the rarer keys straight
 * from that JSON on every call. Several fields are set only through setters (reqId, position,
 * fromApi, selected, hidden, local, playTime, clicked, read, disliked, userId, userType) and start
 * at false, 0 or null. The setters change fields only, never the stored JSON, so getters that read
 * the JSON keep showing the server's values.
 */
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
    private FeedUser author;
    private FeedTag videoCover;
    private String label;
    private boolean filterExempt;
    private boolean dislikeDisabled;
    private String adInfo;
    private boolean clicked;
    private boolean read;
    private boolean disliked;
    private boolean favor;
    private String tag;
    private int watchCount;
    private boolean apiStream;
    private String userId;
    private int userType;
    private long publishTime;
    private FeedTag cover;
    private boolean adItem;
    private boolean filtered;
    private boolean restricted;

    /**
     * json must be non-null. A key that is missing or of the wrong type takes the given default,
     * or else 0 or false.
     */
    public static FeedItem from(JSONObject json) {
        FeedItem item = new FeedItem();
        item.groupId = json.optLong("group_id");
        // This must come after groupId, because a missing item_id falls back to it: {"group_id":
        // 7} gives itemId 7, and with neither key both are 0.
        item.itemId = json.optLong("item_id", item.groupId);
        // Title and source default to "", but category defaults to null, so a missing category
        // reads as null while a missing title reads as "".
        item.title = json.optString("title", "");
        item.source = json.optString("source", "");
        item.category = json.optString("category", null);
        item.commentCount = json.optInt("comment_count");
        item.likeCount = json.optInt("digg_count");
        item.like = json.optBoolean("user_digg");
        item.video = json.optBoolean("has_video");
        item.videoDuration = json.optDouble("video_duration", 0);
        // cover_list can hold objects with a url key; any other element is read as a string. An
        // object without url is skipped, and the kept order decides which cover getCoverUrl
        // returns.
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
        // getSize and getVideoSize both return this video_size value.
        item.size = json.optLong("video_size");
        // live depends only on live_info being an object, not on what it contains.
        item.live = json.optJSONObject("live_info") != null;
        item.videoMeta = VideoMeta.from(json.optJSONObject("video_model"));
        item.cellType = json.optInt("cell_type");
        item.coverMode = json.optInt("cover_mode");
        item.author = FeedUser.from(json.optJSONObject("user_info"));
        item.videoCover = FeedTag.from(json.optJSONObject("video_cover"));
        item.label = json.optString("label", "");
        item.filterExempt = json.optBoolean("filter_exempt");
        item.dislikeDisabled = json.optBoolean("ban_dislike");
        // The ad object is kept as its JSON text rather than parsed; isMixAd tests only whether
        // this text is present.
        JSONObject ad = json.optJSONObject("ad_info");
        item.adInfo = ad == null ? null : ad.toString();
        item.favor = json.optBoolean("user_repin");
        item.tag = json.optString("tag", "");
        item.watchCount = json.optInt("video_watch_count");
        item.apiStream = json.optBoolean("api_stream");
        item.publishTime = json.optLong("publish_time");
        // cover_image and video_cover are separate objects, each read as a FeedTag.
        item.cover = FeedTag.from(json.optJSONObject("cover_image"));
        item.adItem = json.optBoolean("is_ad");
        item.filtered = json.optBoolean("filtered");
        item.restricted = json.optBoolean("restricted");
        // The JSON is stored by reference, not copied. The getters below read this same object, so
        // later changes to it show through them.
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
    /**
     * Like state changes only in these fields; rawJson still holds the server's digg_count and
     * user_digg.
     */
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

    // Further fields of the feed JSON the draw pages read.
    private boolean selected;
    private boolean hidden;
    private boolean local;
    private long playTime;

    /**
     * Returns null when the key is missing, or when the item was made without from() and so has no
     * rawJson.
     */
    private String opt(String key) { return rawJson == null ? null : rawJson.optString(key, null); }
    private JSONObject obj(String key) { return rawJson == null ? null : rawJson.optJSONObject(key); }
    /**
     * Truncates toward zero, so a video_duration of 12.9 gives 12.
     */
    public int getDuration() { return (int) videoDuration; }
    public long getVideoSize() { return size; }
    /**
     * Reads category_server from the JSON. It is separate from the category field that setCategory
     * changes.
     */
    public String getCategoryServer() { return opt("category_server"); }
    public int getGroupSource() { return rawJson == null ? 0 : rawJson.optInt("group_source"); }
    /**
     * This method and getExtraJson both read the same extra key.
     */
    public String getExtra() { return opt("extra"); }
    public String getExtraJson() { return opt("extra"); }
    public int getShareCount() { return rawJson == null ? 0 : rawJson.optInt("share_count"); }
    public String getShareUrl() { return opt("share_url"); }
    public String getLink() { return opt("article_url"); }
    public String getOrigin() { return opt("origin"); }
    public int getType() { return contentType; }
    public String getSearchWords() { return opt("search_words"); }
    public String getCommentUrl() { return opt("comment_url"); }
    public String getEnterFrom() { return opt("enter_from"); }
    /**
     * Returns the first usable entry of cover_list, or null when there was none.
     */
    public String getCoverUrl() { return coverList.isEmpty() ? null : coverList.get(0); }
    public String getPlayUrl() { return videoMeta == null ? null : videoMeta.getUrl(); }
    /**
     * Falls back to the top-level video_id only when there is no VideoMeta; a VideoMeta without an
     * id does not fall back.
     */
    public String getVideoKey() { return videoMeta == null ? opt("video_id") : videoMeta.getVideoId(); }
    public void setVideoMeta(VideoMeta videoMeta) { this.videoMeta = videoMeta; }
    public String getMixSource() { return opt("mix_source"); }
    public String getMixExtra() { return opt("mix_extra"); }
    /**
     * True for any string in mix_source, even an empty one, since only a missing key gives null.
     */
    public boolean isMixed() { return getMixSource() != null; }
    public long getImprCountFromRoot() { return rawJson == null ? 0 : rawJson.optLong("impr_count"); }
    public JSONObject getLiveInfo() { return obj("live_info"); }
    public boolean hasMusic() { return obj("music") != null; }
    /**
     * music is read as a FeedUser, the same type that user_info gives.
     */
    public FeedUser getMusicInfo() { return FeedUser.from(obj("music")); }
    public RingtoneInfo getRingtoneInfo() { return RingtoneInfo.from(obj("ringtone_info")); }
    /**
     * Three ad tests differ: isAd checks for a nonzero ad_id, isAdItem reads the is_ad flag, and
     * isMixAd checks that ad_info is present.
     */
    public boolean isAd() { return rawJson != null && rawJson.optLong("ad_id") != 0; }
    public String getAdCodeId() { return opt("ad_code_id"); }
    /**
     * Parses ad_big anew on every call, so changes made through setters on one result are lost by
     * the next call. getBigAd and getSmallAd return the same as these two.
     */
    public FeedItem getAdItem() { JSONObject o = obj("ad_big"); return o == null ? null : from(o); }
    public FeedItem getSecondaryAdItem() { JSONObject o = obj("ad_small"); return o == null ? null : from(o); }
    public FeedItem getBigAd() { return getAdItem(); }
    public FeedItem getSmallAd() { return getSecondaryAdItem(); }
    public boolean isAdDisabled() { return rawJson != null && rawJson.optBoolean("ad_disabled"); }
    public void refreshAd() { }
    public boolean isOpen() { return rawJson != null && rawJson.optBoolean("is_open"); }
    public boolean isFeedMode() { return false; }
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public long getPlayTime() { return playTime; }
    public void setPlayTime(long playTime) { this.playTime = playTime; }
    /** 0 an article, 49 a full-screen (draw) video. */
    public int getCellType() { return cellType; }
    /**
     * cell_type defaults to 0, so an item without it counts as an article.
     */
    public boolean isDrawVideo() { return cellType == 49; }
    public boolean isArticle() { return cellType == 0; }
    /** How the covers show: 1 one big, 2 three, 3 one small, else none. */
    public int getCoverMode() { return coverMode; }
    public FeedUser getAuthor() { return author; }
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

    public boolean isFavor() { return favor; }
    public void setFavor(boolean favor) { this.favor = favor; }
    public String getTag() { return tag; }
    public int getWatchCount() { return watchCount; }
    /** The item came from a stream the host asked with the API params. */
    public boolean isApiStream() { return apiStream; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public int getUserType() { return userType; }
    /** Seconds. */
    public long getPublishTime() { return publishTime; }
    /** The video's own cover, where the item names one apart from its cover list. */
    public FeedTag getCover() { return cover; }
    /** An ad placed among the feed's items. */
    public boolean isAdItem() { return adItem; }
    /** Filtered out by the server (a disliked author, a blocked word): lists skip it. */
    public boolean isFiltered() { return filtered; }
    /** Shown only where the ad settings let restricted items through. */
    public boolean isRestricted() { return restricted; }
    /** A video the player can start: it has its play model. */
    public boolean isPlayable() { return video && videoMeta != null && videoMeta.getUrl() != null; }
    public void setUserType(int userType) { this.userType = userType; }

}
