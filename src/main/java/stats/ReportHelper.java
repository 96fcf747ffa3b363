/*
 * Builds and sends two draw-page events through EventBuilder: enter_category when the page shows,
 * and draw_first_switch. Each takes the caller's extra params and adds group_id only when a feed
 * item is at hand.
 */
package stats;

import java.util.Map;

import app.feed.FeedItem;
import event.EventBuilder;

/** Page events of the draw page: shown, and the first switch away from the first video. */
public class ReportHelper {
    public static void reportDrawShow(String category, FeedItem item, int mode, String scene, int index, Map<String, Object> params) {
        EventBuilder builder = EventBuilder.create(category, "enter_category", scene, params).putInt("mode", mode).putInt("index", index);
        if (item != null) {
            builder.putLong("group_id", item.getGroupId());
        }
        builder.send();
    }

    /**
     * item is typed Object, so anything that is not a FeedItem, null included, sends without
     * group_id. The entrance goes out as video_play_type and the group as cache_play_reason.
     */
    public static void reportDrawSwitch(Object item, String category, String scene, long duration, int mode, int index,
                                        String entrance, String group, Map<String, Object> params) {
        EventBuilder builder = EventBuilder.create(category, "draw_first_switch", scene, params).putLong("duration", duration)
                .putInt("mode", mode).putInt("index", index).putString("video_play_type", entrance).putString("cache_play_reason", group);
        if (item instanceof FeedItem) {
            builder.putLong("group_id", ((FeedItem) item).getGroupId());
        }
        builder.send();
    }
}
