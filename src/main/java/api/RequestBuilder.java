/*
 * Collects the optional fields of one feed request through chained setters, then buildParams
 * flattens them into a string map for the form post. Every map starts with the signed fields: a
 * fresh nonce, the server-corrected time in seconds and a SHA-1 signature over those two and the
 * secure key, plus partner, token and device id. Builder fields follow only when they carry a
 * value, so an unset field never reaches the server. Callers with no feed fields pass null to get
 * the signed part alone.
 */
package api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.storage.ConfigHolder;
import app.storage.TimeDiffManager;
import app.storage.TokenManager;
import app.support.CodecUtils;
import app.support.DeviceInfo;
import app.support.PartnerCodec;

/**
 * The fields of a feed stream request; buildParams turns them into the signed form fields.
 */
public class RequestBuilder {
    public String scene;
    public String category;
    public String action;
    /**
     * Sent as ad_ids; the secondary and tertiary lists go as second_ad_ids and third_ad_ids.
     */
    public String primaryAdIds;
    public String secondaryAdIds;
    public String tertiaryAdIds;
    public String selectedItems;
    /**
     * Sent under the key enter_from.
     */
    public String entrance;
    public String query;
    /**
     * Only true is sent, as include_ad=1; false leaves the key out.
     */
    public boolean includeAd;
    public int drawContentType;
    /**
     * Sent only when above 0.
     */
    public long position;
    /**
     * Sent as open_time, paired with sequence as list_count; this is not the signed request
     * timestamp.
     */
    public long timestamp;
    public int sequence;
    /**
     * Null leaves all four paging keys out of the request.
     */
    public RequestRefreshInfo refreshInfo;
    public String adFlag;
    public String adCategory;
    public int page;
    public String feedType;
    public String component;
    public int articleLevel;
    public int width;
    public int height;
    public String pageId;
    public int coverWidth;
    public int coverHeight;
    public String adCodeId;
    public String preload;

    /** Where a draw feed's paging stands: load-more count, first request id, item count, pinned positions. */
    public static class RequestRefreshInfo {
        public final int loadMoreCount;
        public final String requestIds;
        public final int count;
        public final String positions;

        /**
         * The fields are final, so a changed paging state needs a new info object.
         */
        public RequestRefreshInfo(int loadMoreCount, String requestIds, int count, String positions) {
            this.loadMoreCount = loadMoreCount;
            this.requestIds = requestIds;
            this.count = count;
            this.positions = positions;
        }
    }

    /**
     * Starts a builder whose numbers are 0 and strings null, the values buildParams treats as
     * unset.
     */
    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public RequestBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public RequestBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public RequestBuilder setPrimaryAdIds(String primaryAdIds) {
        this.primaryAdIds = primaryAdIds;
        return this;
    }

    public RequestBuilder setSecondaryAdIds(String secondaryAdIds) {
        this.secondaryAdIds = secondaryAdIds;
        return this;
    }

    public RequestBuilder setTertiaryAdIds(String tertiaryAdIds) {
        this.tertiaryAdIds = tertiaryAdIds;
        return this;
    }

    public RequestBuilder setSelectedItems(String selectedItems) {
        this.selectedItems = selectedItems;
        return this;
    }

    public RequestBuilder setEntrance(String entrance) {
        this.entrance = entrance;
        return this;
    }

    public RequestBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public RequestBuilder setIncludeAd(boolean includeAd) {
        this.includeAd = includeAd;
        return this;
    }

    public RequestBuilder setDrawContentType(int drawContentType) {
        this.drawContentType = drawContentType;
        return this;
    }

    public RequestBuilder setPosition(long position) {
        this.position = position;
        return this;
    }

    public RequestBuilder setRefreshInfo(RequestRefreshInfo refreshInfo) {
        this.refreshInfo = refreshInfo;
        return this;
    }

    public RequestBuilder setAdFlag(String adFlag) {
        this.adFlag = adFlag;
        return this;
    }

    /** The category the ads were asked for, sent with a personalised "__all__" request. */
    public RequestBuilder setAdCategory(String adCategory) {
        this.adCategory = adCategory;
        return this;
    }

    /** The news list's page: 1 on open, one more on each refresh. */
    public RequestBuilder setPage(int page) {
        this.page = page;
        return this;
    }

    /** "1" when a grid asks ahead of being shown, else "0". */
    public RequestBuilder setPreload(String preload) {
        this.preload = preload;
        return this;
    }

    /** "single_feed" for a one-channel news list. */
    public RequestBuilder setFeedType(String feedType) {
        this.feedType = feedType;
        return this;
    }

    /** The widget that asks: video_banner, video_inner_push, video_single_card, sdk_api, ... */
    public RequestBuilder setComponent(String component) {
        this.component = component;
        return this;
    }

    public RequestBuilder setArticleLevel(int articleLevel) {
        this.articleLevel = articleLevel;
        return this;
    }

    public RequestBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public RequestBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public RequestBuilder setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public RequestBuilder setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
        return this;
    }

    public RequestBuilder setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
        return this;
    }

    /** The code id of the ads loading for the card, so the answer leaves room for them. */
    public RequestBuilder setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
        return this;
    }

    /**
     * Set together because buildParams sends open_time and list_count only as a pair.
     */
    public RequestBuilder setTimeAndSequence(long timestamp, int sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
        return this;
    }

    /**
     * The signed fields every feed request carries, then the builder's own; a null builder gives
     * the signed fields alone.
     */
    public static Map<String, String> buildParams(RequestBuilder builder) {
        // The same nonce and timestamp strings go into the map and into the signature, so each is
        // computed once up front.
        String nonce = CodecUtils.randomId();
        // Server time in milliseconds cut to whole seconds, e.g. 1234567890123 becomes
        // "1234567890".
        String timestamp = String.valueOf(TimeDiffManager.getInstance().getServerTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "2.9.1.8");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        // The signature covers nonce, secure key and timestamp, so it matches only the exact nonce
        // and timestamp sent beside it.
        params.put("signature", CodecUtils.sha1Sign(nonce, ConfigHolder.secureKey, timestamp));
        params.put("partner", PartnerCodec.encode(ConfigHolder.partner));
        params.put("access_token", TokenManager.getInstance().getToken());
        params.put("device_id", DeviceInfo.getDeviceId());
        // The builder's keys all differ from the signed keys above, so nothing added here
        // overwrites them.
        if (builder != null) {
            putIfSet(params, "scene", builder.scene);
            putIfSet(params, "category", builder.category);
            putIfSet(params, "action", builder.action);
            putIfSet(params, "ad_ids", builder.primaryAdIds);
            putIfSet(params, "second_ad_ids", builder.secondaryAdIds);
            putIfSet(params, "third_ad_ids", builder.tertiaryAdIds);
            putIfSet(params, "selected_items", builder.selectedItems);
            putIfSet(params, "enter_from", builder.entrance);
            putIfSet(params, "query", builder.query);
            putIfSet(params, "ad_flag", builder.adFlag);
            putIfSet(params, "ad_category", builder.adCategory);
            putIfSet(params, "feed_type", builder.feedType);
            // A page of 0 or below counts as unset and is left out.
            if (builder.page > 0) {
                params.put("page", String.valueOf(builder.page));
            }
            putIfSet(params, "component", builder.component);
            putIfSet(params, "page_id", builder.pageId);
            putIfSet(params, "ad_code_id", builder.adCodeId);
            putIfSet(params, "preload", builder.preload);
            // Level and sizes of 0 or below are dropped, so a card with no measured size sends no
            // width or height.
            putIfPositive(params, "article_level", builder.articleLevel);
            putIfPositive(params, "width", builder.width);
            putIfPositive(params, "height", builder.height);
            putIfPositive(params, "cover_width", builder.coverWidth);
            putIfPositive(params, "cover_height", builder.coverHeight);
            if (builder.includeAd) {
                params.put("include_ad", "1");
            }
            // Any nonzero type is sent, negative values included.
            if (builder.drawContentType != 0) {
                params.put("draw_content_type", String.valueOf(builder.drawContentType));
            }
            if (builder.position > 0) {
                params.put("position", String.valueOf(builder.position));
            }
            // Either value being set sends both, e.g. sequence 0 with timestamp 5 gives list_count
            // "0" and open_time "5".
            if (builder.sequence != 0 || builder.timestamp != 0) {
                params.put("list_count", String.valueOf(builder.sequence));
                params.put("open_time", String.valueOf(builder.timestamp));
            }
            if (builder.refreshInfo != null) {
                // The two counts always go with a refresh info, even when 0; ids and positions
                // only when non-empty.
                params.put("loadmore_count", String.valueOf(builder.refreshInfo.loadMoreCount));
                params.put("item_count", String.valueOf(builder.refreshInfo.count));
                putIfSet(params, "refresh_req_id", builder.refreshInfo.requestIds);
                putIfSet(params, "stick_positions", builder.refreshInfo.positions);
            }
        }
        // A HashMap, so the key order is not fixed.
        return params;
    }

    /**
     * Zero and negative values are both treated as unset.
     */
    private static void putIfPositive(Map<String, String> params, String key, int value) {
        if (value > 0) {
            params.put(key, String.valueOf(value));
        }
    }

    /**
     * Null and empty strings both count as unset, per TextUtils.isEmpty.
     */
    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
