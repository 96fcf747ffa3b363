/*
 * Fetches a page of feed items from FeedApi for a news or a video widget and hands them to the
 * caller's DPNativeDataListener. Each load sets the loading flag before the request and clears it
 * in both callbacks, so a second call on the same instance while one is pending returns silently
 * without notifying its listener. News items are wrapped as NewsNativeData carrying the widget
 * params, so enterDetail can open them; video items become plain BaseDataItem objects under a
 * fixed category. An empty result reaches the listener as error -3, not as an empty list.
 */
package app.nativedata;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestBuilder;
import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;
import app.feed.FeedItem;
import app.response.FeedResponse;
import app.support.Logger2;
import app.support.StringUtils;

public class NativeDataLoader {

    /**
     * True from the start of a request until its callback runs; it only covers this instance.
     */
    public boolean loading = false;

    /**
     * Load native news data
     *
     * @param listener Receives the loaded data or the error
     * @param widget News widget params
     */
    public void loadNews(final IDPNativeData.DPNativeDataListener listener, DPWidgetNewsParams widget) {
        // With a null listener or null params the call is logged and dropped with no callback and
        // without touching loading.
        if (listener == null || widget == null) {
            Logger2.log("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }
        if (loading) {
            return;
        }
        loading = true;

        // end_type tells the request whether the widget sits outside or inside, taken from
        // mIsOutside, and is sent as fetchStream's extra map.
        Map<String, Object> extra = new HashMap<>();
        extra.put("end_type", widget.mIsOutside ? "outside" : "inside");
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                Logger2.log("NativePresenter", "native data error: " + code + ", " + msg);
                // The flag is cleared before the listener is notified, so the listener can start
                // the next load from inside the callback.
                loading = false;
                listener.onDPError(code, msg);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                List<FeedItem> items = response.getItems();
                Logger2.log("NativePresenter", "native data response: " + items.size());
                // An empty list becomes error -3 with its text from ErrorMessages, so
                // onDPNativeDataLoad is only called with a non-empty list.
                if (items.size() == 0) {
                    loading = false;
                    listener.onDPError(-3, ErrorMessages.getErrorMessage(-3));
                    return;
                }
                loading = false;
                // Each item keeps the widget's channel category and the widget params, which
                // NewsNativeData.enterDetail later uses to open it.
                List<IDPNativeData> list = new ArrayList<>(items.size());
                for (FeedItem item : items) {
                    list.add(newNativeData(item, widget.mChannelCategory, widget));
                }
                listener.onDPNativeDataLoad(list);
            }
        }, RequestBuilder.create()
                .setCategory(widget.mChannelCategory)
                .setComponent("sdk_api")
                .setScene(widget.mScene), extra);
    }

    /**
     * Load native video data for the channel of the params
     *
     * @param listener Receives the loaded data or the error
     * @param widget Video widget params
     */
    public void loadVideo(final IDPNativeData.DPNativeDataListener listener, DPWidgetVideoParams widget) {
        if (listener == null || widget == null) {
            Logger2.log("NativePresenter", "NativeDataListener is null or params is null");
            return;
        }

        // An empty channel is logged and dropped before loading is set, so it never blocks a later
        // call.
        if (StringUtils.isEmpty(widget.mChannel)) {
            Logger2.log("NativePresenter", "channel is null");
            return;
        }

        if (loading) {
            return;
        }
        loading = true;
        String source = null;
        // Maps each supported channel to the component name sent with the request; for example,
        // "channel_banner" becomes "video_banner".
        switch (widget.mChannel) {
            case "channel_inner_push":
                source = "video_inner_push";
                break;
            case "channel_banner":
                source = "video_banner";
                break;
            case "channel_text_chain":
                source = "video_text_chain";
                break;
            default:
                break;
        }
        // Any other channel leaves source null and is logged.
        if (source == null) {
            Logger2.log("NativePresenter", "channel is illegal");
        }
        // Unlike loadNews, no extra map is sent with video requests.
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                Logger2.log("NativePresenter", "native data error: " + code + ", " + msg);
                loading = false;
                listener.onDPError(code, msg);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                List<FeedItem> items = response.getItems();
                Logger2.log("NativePresenter", "native data response: " + items.size());

                if (items.size() == 0) {
                    loading = false;
                    listener.onDPError(-3, ErrorMessages.getErrorMessage(-3));
                    return;
                }
                loading = false;
                List<IDPNativeData> list = new ArrayList<>(items.size());
                for (FeedItem item : items) {
                    // Every video item gets the fixed category that was requested and a plain
                    // BaseDataItem, whose enterDetail does nothing.
                    list.add(new BaseDataItem(item, "open_sv_daoliu_card"));
                }
                listener.onDPNativeDataLoad(list);
            }
        }, RequestBuilder.create()
                .setCategory("open_sv_daoliu_card")
                .setComponent(source)
                .setScene(widget.mScene)
                .setArticleLevel(widget.mArticleLevel.getLevel()), null);
    }

    /**
     * Returns a NewsNativeData so that enterDetail can route the item by cell type using the
     * widget params.
     */
    public final IDPNativeData newNativeData(FeedItem item, String category, DPWidgetNewsParams widget) {
        return new NewsNativeData(item, category, widget);
    }
}
