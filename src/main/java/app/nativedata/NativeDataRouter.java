/*
 * Entry points used when a host loads or clicks native news and video items. loadNews and
 * loadVideo each build a new NativeDataLoader for a single request. On a click, parseFeed checks
 * the data string against the group id and decodes it back into a FeedItem. News is then routed by
 * cell type to the detail page or the draw video player, and video by channel to one of three
 * player entries, each followed by a component-click report. A data string that fails to parse
 * ends the click with no action.
 */
package app.nativedata;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.config.DrawConfig;
import app.feed.FeedItem;
import app.reporter.EventReporter;
import app.support.CodecUtils;
import app.support.JsonUtils;
import app.support.Logger2;
import app.support.StringUtils;

public class NativeDataRouter {

    /**
     * Returns a new router each time; the class holds no fields.
     */
    public static NativeDataRouter create() {
        return new NativeDataRouter();
    }

    public final FeedItem parseFeed(long groupId, String data) {
        // Data must be longer than 16 characters: the last 16 are treated as the key suffix and
        // the rest as the encoded body, so a 40-character string splits into 24 + 16.
        boolean legal = data != null && data.length() > 16;
        if (!legal) {
            return null;
        }
        // The group id's decimal string both builds the expected key and decodes the body.
        String uniq = String.valueOf(groupId);
        String keyRaw = data.substring(data.length() - 16);
        String keyNew = StringUtils.hash(keyRaw);
        String keyOld = CodecUtils.buildKey(uniq);
        // A non-empty hash of the suffix that differs from the key built from the group id makes
        // the method return null.
        if (!TextUtils.isEmpty(keyNew) && !keyNew.equals(keyOld)) {
            return null;
        }

        String dataRaw = data.substring(0, data.length() - 16);
        String json = CodecUtils.decryptFromBase64(dataRaw, uniq);
        JSONObject extra = JsonUtils.parseJsonObject(json);
        // The stored like, favor and category values are set on the rebuilt feed after
        // FeedItem.from, overriding the raw JSON; an empty category keeps the feed's own.
        boolean like = JsonUtils.getBoolean(extra, "is_like");
        boolean favor = JsonUtils.getBoolean(extra, "is_favor");
        String category = JsonUtils.getString(extra, "category");

        String originData = JsonUtils.getString(extra, "feed_original");
        JSONObject feedJson = JsonUtils.parseJsonObject(originData);
        FeedItem feed = FeedItem.from(feedJson);
        feed.setLike(like);
        feed.setFavor(favor);
        if (!TextUtils.isEmpty(category)) {
            feed.setCategory(category);
        }

        return feed;
    }

    /**
     * Click news to jump, need to determine the type in the data,
     * Click on normal news, get the news details jump,
     * Click on the draw video, get the draw video play
     *
     * @param params Commonly used  params
     * @param groupId Identifier of news items
     * @param data News related data information
     */
    public void onNewsClick(DPWidgetNewsParams params, long groupId, String data) {
        FeedItem feed = parseFeed(groupId, data);
        if (feed == null) {
            return;
        }
        // Only cell types 0 and 49 are handled; any other type ends the click silently.
        if (feed.getCellType() == 0) {
            //Common news, jump to details page
            openNewsDetail(params, feed);
        } else if (feed.getCellType() == 49) {
            //Draw video, jump to Draw Video Play Page
            openDrawVideo(params, feed);
        }
    }

    public void loadNews(DPWidgetNewsParams widget, IDPNativeData.DPNativeDataListener listener) {
        // A fresh loader per call means its loading flag never blocks a later call made through
        // the router.
        NativeDataLoader loader = new NativeDataLoader();
        loader.loadNews(listener, widget);
    }

    /**
     * Mirrors NewsNativeData.openDrawVideoPage except for the log tag.
     */
    public final void openDrawVideo(DPWidgetNewsParams params, FeedItem feed) {
        Logger2.log("DPNativeDataManager",
                "click native news draw video item, start draw video page");
        // Without params the player gets empty ad ids and scene, no listeners and no extra map,
        // with 64 in the slot where mReportTopPadding goes otherwise.
        if (params == null) {
            DPDrawPlayActivity.o(feed, "", "",
                    "", null, null, 64, null);
        } else {
            // end_type records inside or outside from mIsOutside, the same extra used when loading
            // news.
            Map<String, Object> extra = new HashMap<>();
            extra.put("end_type", params.mIsOutside ? "outside" : "inside");
            DPDrawPlayActivity.o(feed, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                    params.mScene, params.mListener, params.mAdListener, params.mReportTopPadding,
                    extra);
        }
    }

    public void onVideoClick(DPWidgetVideoParams params, long groupId, String data) {
        FeedItem feed = parseFeed(groupId, data);
        if (feed == null) {
            return;
        }

        // Each supported channel opens its own player entry with the shared ad ids from
        // DrawConfig, then reports a component click under the component name the loader requested
        // with; other channels do nothing.
        switch (params.mChannel) {
            case "channel_inner_push":
                DPDrawPlayActivity.u(feed, DrawConfig.getInstance().getAdCodeId(),
                        DrawConfig.getInstance().getNativeAdCodeId(), params.mScene,
                        params.mListener, params.mAdListener);
                EventReporter.reportComponentClick("video_inner_push",
                        params.mComponentPosition, params.mScene, feed, null);
                break;
            case "channel_banner":
                DPDrawPlayActivity.r(feed, DrawConfig.getInstance().getAdCodeId(),
                        DrawConfig.getInstance().getNativeAdCodeId(), params.mScene,
                        params.mListener, params.mAdListener);
                EventReporter.reportComponentClick("video_banner", params.mComponentPosition,
                        params.mScene, feed, null);
                break;
            case "channel_text_chain":
                DPDrawPlayActivity.m(feed, DrawConfig.getInstance().getAdCodeId(),
                        DrawConfig.getInstance().getNativeAdCodeId(), params.mScene,
                        params.mListener, params.mAdListener);
                EventReporter.reportComponentClick("video_text_chain", params.mComponentPosition,
                        params.mScene, feed, null);
                break;
            default:
                break;
        }
    }

    /**
     * As with loadNews, each call gets its own loader, so video loads made through the router
     * never block each other.
     */
    public void loadVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
        NativeDataLoader loader = new NativeDataLoader();
        loader.loadVideo(listener, params);
    }

    /**
     * Same steps as NewsNativeData.openNewsDetailPage apart from the log tag; a null feed returns
     * early, while params is handed to the builder unchecked.
     */
    public final void openNewsDetail(DPWidgetNewsParams params, FeedItem feed) {
        if (feed == null) {
            return;
        }
        Logger2.log("DPNativeDataManager", "click native news item, start news detail page");
        DPNewsDetailActivity.j(
                com.bytedance.sdk.dp.core.bunewsdetail.e_2.a().f(false, 0)
                        .e(feed).g(feed.getCategory()).c(params));
    }
}
