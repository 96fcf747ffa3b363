package report;

import app.feed.FeedItem;

/**
 * Event names of the draw pages: the category, where the user came from and which kind of page
 * shows the video, by the page's scene (0 the video tab, others pages opened from cards and lists).
 */
public class ReportHelper {
    public static String getCategoryName(int from, int mode) {
        return from == 0 ? "hotsoon_video_detail_draw" : "hotsoon_video";
    }

    public static String getEnterFrom(FeedItem item, int from, int mode) {
        if (item != null && item.getEnterFrom() != null) {
            return item.getEnterFrom();
        }
        return from == 0 ? "click_category" : "click_" + getCategoryName(from, mode);
    }

    public static String getListEntrance(int from, int mode) {
        return from == 0 ? "draw_video" : "more_shortvideo";
    }

    public static String getSceneType(int from) {
        return from == 0 ? "immersion" : "detail";
    }

    public static String getComponentType(int from) {
        return from == 0 ? "draw" : "card";
    }
}
