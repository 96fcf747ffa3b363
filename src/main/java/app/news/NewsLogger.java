/*
 * Sends feed analytics events for one category, attaching the same extra parameter map to each
 * event. Every log method goes through EventBuilder.create with the category, a fixed label
 * (feed_load or client_show), the caller's event string and the map, then adds fields and sends.
 * The enter_from value comes from getEnterFrom, which never reports a related click.
 */
package app.news;

import android.text.TextUtils;

import java.util.Map;

import event.EventBuilder;
import app.support.Logger2;

public class NewsLogger {

    public String categoryName;
    public Map<String, Object> extraParams;

    public NewsLogger(String categoryName, Map<String, Object> extraParams) {
        this.categoryName = categoryName;
        this.extraParams = extraParams;
    }

    // Related clicks win; otherwise the "__all__" category counts as the headline feed
    public static String getClickFrom(String category, boolean isHomePage) {
        return isHomePage ? "click_related" : ("__all__".equals(category) ? "click_headline" : "click_category");
    }

    /**
     * Passing false yields click_headline for __all__ and click_category for anything else,
     * including null.
     */
    public static String getEnterFrom(String category) {
        return getClickFrom(category, false);
    }

    /**
     * actionType is widened to a long, while contentType and videoType go out as ints under
     * page_type and status.
     */
    public void logFeedLoad(long cost, int actionType, int contentType, int videoType, String event) {
        String enterFrom = getEnterFrom(categoryName);
        EventBuilder.create(categoryName, "feed_load", event, extraParams)
                .putString("category_name", categoryName)
                .putString("enter_from", enterFrom)
                .putLong("cost_time", cost)
                .putLong("action_type", actionType)
                .putInt("page_type", contentType)
                .putInt("status", videoType)
                .send();
    }

    public void logFeedLoadGroup(long groupId, String event) {
        EventBuilder.create(categoryName, "feed_load", event, extraParams)
                .putString("category_name", categoryName)
                .putLong("group_id", groupId)
                .send();
    }

    /**
     * Nothing is sent, and false is returned, when the category is empty or groupId is -1;
     * from_gid is always sent as 0.
     */
    public boolean logClientShow(long groupId, long duration, long maxDuration, String event) {
        if (TextUtils.isEmpty(categoryName) || groupId == -1) {
            Logger2.debug("NewsLog", "news list show category or groupId exception");
            return false;
        }
        String enterFrom = getEnterFrom(categoryName);
        EventBuilder.create(categoryName, "client_show", event, extraParams)
                .putString("category_name", categoryName)
                .putLong("group_id", groupId)
                .putLong("duration", duration)
                .putLong("max_duration", maxDuration)
                .putLong("from_gid", 0L)
                .putString("enter_from", enterFrom)
                .send();
        return true;
    }
}
