/*
 * Builds and sends feed-load and client-show analytics events under one fixed category. It is
 * called by the live card fragment, which reports each visible card's duration here. Each event
 * carries the scene passed by the caller.
 */
package app.livecard2;

import app.support.Logger2;

import event.EventBuilder;

public class StatLogger {
    private static final String LOG_TAG = "LiveCardLog";
    public static final String CATEGORY_LIVE_CARD = "saas_live_square_sati";

    public void reportFeedLoad(long costTime, int actionType, int errCode, String scene) {
        EventBuilder.create(CATEGORY_LIVE_CARD, "feed_load", scene, null).
                put("category_name",CATEGORY_LIVE_CARD).
                put("cost_time", costTime)
                .put("action_type", (long) actionType)
                .put("page_type", 1)
                .put("status", errCode)
                .send();
    }

    /**
     * 回传播放时长，最大播放时长字段
     */
    public boolean reportClientShow(long groupId, long duration, long maxDuration, String scene) {
        // A -1 group id marks a card without an id; such events are logged locally, dropped, and
        // return false.
        if (groupId == -1) {
            Logger2.info(LOG_TAG, "live card list show groupId exception");
            return false;
        }

        EventBuilder.create(CATEGORY_LIVE_CARD, "client_show", scene, null)
                .put("category_name", CATEGORY_LIVE_CARD)
                .put("group_id", groupId)
                .put("duration", duration)
                .put("max_duration", maxDuration)
                .put("from_gid", 0L)
                .send();

        return true;
    }
}
