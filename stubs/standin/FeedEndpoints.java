// Stands in for the content feed server: device registration (token), SDK settings, feed pages and item actions.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers carry ret 0 on success; the requests are form-encoded and need the partner and, but for the token, the token. */
final class FeedEndpoints implements StandInServer.Endpoints {

    static final String[] TITLES = {"春日赏花好去处", "一碗热汤面的讲究", "城市夜跑指南", "老街里的手艺人", "海边日出延时摄影", "三分钟学会折纸鹤"};

    @Override
    public void register(StandInServer.Routes routes) {
        routes.post("access_token/register/wap/v4/", this::token);
        routes.post("config/stream/v1", this::settings);
        routes.post("data/stream/v3/", this::stream);
        routes.post("data/stream/item_action/v1/", this::itemAction);
        routes.post("user/action/log/sdk/v1/", this::actionLog);
        routes.post("data/video/model/v1/", this::videoModel);
    }

    private static Map<String, Object> answer(int ret, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", ret);
        m.put("msg", msg);
        m.put("req_id", "req" + Math.floorMod(String.valueOf(data).hashCode(), 100000));
        if (data != null) m.put("data", data);
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The token is derived from the device id; the answer names the device id back. */
    private Object token(StandInServer.Request r) {
        String device = r.form("device_id");
        if (empty(r.form("partner")) || empty(device)) return answer(2, "partner or device id missing", null);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_token", "tok" + Math.floorMod(device.hashCode(), 1000000));
        d.put("expires_in", 30 * 24 * 3600);
        d.put("uid", "u" + Math.floorMod(device.hashCode(), 1000));
        d.put("user_type", 1);
        d.put("did", device);
        return answer(0, "", d);
    }

    private static String checkToken(StandInServer.Request r) {
        String token = r.form("access_token");
        return empty(token) || !token.startsWith("tok") ? "invalid token" : null;
    }

    /** The settings from stubs/data/feed_settings.json. */
    private Object settings(StandInServer.Request r) {
        String bad = checkToken(r);
        if (bad != null) return answer(1, bad, null);
        return answer(0, "", StandInServer.data("feed_settings.json"));
    }

    /** A page of items of the category; each request gives new group ids, from its nonce. */
    private Object stream(StandInServer.Request r) {
        String bad = checkToken(r);
        if (bad != null) return answer(1, bad, null);
        String category = empty(r.form("category")) ? "__all__" : r.form("category");
        long base = Math.floorMod((category + r.form("nonce")).hashCode(), 1_000_000) * 10L + 1_000_000_000L;
        // the draw (video) pages ask with their draw category as enter_from; the SDK's cards ask the card category: short videos
        // the single cards ask with their video component (video_pop, video_single_card) and no category: short videos
        boolean card = empty(r.form("category")) && !empty(r.form("component")) && r.form("component").startsWith("video");
        boolean video = category.contains("video") || "hotsoon_video".equals(category) || "open_sv_daoliu_card".equals(category)
                || (!empty(r.form("enter_from")) && r.form("enter_from").contains("video")) || card;
        // the live-card list's square: live rooms, its 4th row an ad card
        boolean live = LIVE_SQUARE.equals(category);
        boolean news = !live && !card && !"hotsoon_video".equals(category) && !"open_sv_daoliu_card".equals(category)
                && (empty(r.form("enter_from")) || !r.form("enter_from").contains("video"));
        // a category the server doesn't carry has no items
        boolean served = video || live || "__all__".equals(category) || category.startsWith("news_");
        List<Map<String, Object>> items = new ArrayList<>();
        // a news list has two pages of its own (page 1 on open, 2 after a refresh); later refreshes find nothing new
        int page = empty(r.form("page")) ? 1 : Integer.parseInt(r.form("page"));
        int count = !served || news && page > NEWS_PAGES ? 0 : 6;
        for (int i = 0; i < count; i++) {
            long gid = base + i;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("group_id", gid);
            item.put("title", TITLES[(int) (gid % TITLES.length)]);
            item.put("source", "本地资讯");
            item.put("category", category);
            item.put("comment_count", (int) (gid % 50));
            item.put("digg_count", (int) (gid % 500));
            item.put("has_video", video);
            item.put("cell_type", 0);
            item.put("user_info", Map.of("name", "作者" + gid % 10, "avatar_url", r.url("img/u" + gid % 10 + ".png")));
            item.put("video_duration", video ? 15 + gid % 45 : 0);
            item.put("cover_list", List.of(Map.of("url", r.url("img/" + gid + ".png"))));
            if (video) item.put("video_model", Map.of("url", r.url("video/" + gid + ".mp4"), "width", 720, "height", 1280, "duration", 15 + gid % 45));
            if (news) newsLayout(item, i, video, gid, r);
            if (live && i == 3) item.put("ad_id", gid);
            else if (live) item.put("live_info", Map.of("room_id", gid));
            if (live) item.put("publish_time", gid);
            items.add(item);
        }
        Map<String, Object> m = answer(0, "", items);
        m.put("has_more", true);
        return m;
    }

    static final int NEWS_PAGES = 2;
    static final String LIVE_SQUARE = "saas_live_square_sati";

    /**
     * How a news list shows the item, by its place in the page: articles come as big image, small image, three
     * images, no image (and again); videos as a big video, a small video and a full-screen (draw) video.
     */
    private static void newsLayout(Map<String, Object> item, int i, boolean video, long gid, StandInServer.Request r) {
        if (video) {
            if (i % 3 == 2) {
                item.put("cell_type", 49);
            } else {
                item.put("cover_mode", i % 3 == 0 ? 1 : 3);
            }
            item.put("video_cover", Map.of("url", r.url("img/" + gid + "_cover.png")));
            item.put("user_info", Map.of("name", "本地资讯", "avatar_url", r.url("img/avatar.png")));
            return;
        }
        int[] modes = {1, 3, 2, 0};
        int mode = modes[i % modes.length];
        item.put("cover_mode", mode);
        if (mode == 2) {
            item.put("cover_list", List.of(Map.of("url", r.url("img/" + gid + "_1.png")),
                    Map.of("url", r.url("img/" + gid + "_2.png")), Map.of("url", r.url("img/" + gid + "_3.png"))));
        } else if (mode == 0) {
            item.put("cover_list", List.of());
        }
    }

    /** digg / undigg: the count goes one up or down from the item's own count. */
    private Object itemAction(StandInServer.Request r) {
        String bad = checkToken(r);
        if (bad != null) return answer(1, bad, null);
        long gid = Long.parseLong(r.form("group_id"));
        boolean digg = "digg".equals(r.form("action"));
        Map<String, Object> m = answer(0, "", null);
        m.put("action_exist", "0");
        m.put("digg_count", (int) (gid % 500) + (digg ? 1 : -1));
        m.put("bury_count", 0);
        return m;
    }

    /** A dislike (or other user action) on an item: taken when it names the item. */
    private Object actionLog(StandInServer.Request r) {
        String item = r.form("item_id") != null ? r.form("item_id") : r.field("item_id");
        String token = r.form("access_token") != null ? r.form("access_token") : r.field("access_token");
        if (empty(token) || !token.startsWith("tok")) return answer(1, "invalid token", null);
        if (empty(item)) return answer(2, "item id missing", null);
        return answer(0, "", Map.of("item_id", item));
    }

    /** The play model of a video, by the video id the request names. */
    private Object videoModel(StandInServer.Request r) {
        String video = r.form("category");
        if (empty(video)) return answer(2, "video id missing", null);
        return answer(0, "", Map.of("video_id", video, "url", r.url("video/" + video + ".mp4"), "width", 720, "height", 1280, "duration", 20));
    }
}
