package app.livecard2;

import app.support.Logger2;

import applog.EventBuilder;

/**
 * Sends feed_load and client_show events under the saas_live_square_sati category.
 */
public class StatLogger {
    private static final String LOG_TAG = "LiveCardLog";
    public static final String CATEGORY_LIVE_CARD = "saas_live_square_sati";

    public void reportFeedLoad(long costTime, int actionType, int errCode, String scene) {
        EventBuilder.create(CATEGORY_LIVE_CARD, "feed_load", scene, null).
                param("category_name",CATEGORY_LIVE_CARD).
                param("cost_time", costTime)
                .param("action_type", (long) actionType)
                .param("page_type", 1)
                .param("status", errCode)
                .send();
    }

    /**
     * 回传播放时长，最大播放时长字段
     */
    public boolean reportClientShow(long groupId, long duration, long maxDuration, String scene) {
        // -1 is the fragment's value for an unknown group id. Such shows are only logged locally,
        // and false is returned.
        if (groupId == -1) {
            Logger2.info(LOG_TAG, "live card list show groupId exception");
            return false;
        }

        EventBuilder.create(CATEGORY_LIVE_CARD, "client_show", scene, null)
                .param("category_name", CATEGORY_LIVE_CARD)
                .param("group_id", groupId)
                .param("duration", duration)
                .param("max_duration", maxDuration)
                .param("from_gid", 0L)
                .send();

        return true;
    }
}
