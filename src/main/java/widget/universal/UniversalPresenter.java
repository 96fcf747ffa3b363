/*
 * Fetches a feed stream for the universal widget and reports the outcome to two receivers: the
 * factory callback, which gets the widget or an error, and the listener in the params, which gets
 * per-item maps or failure details. load starts requestData, and the fetch callback filters the
 * response to playable items, stores them on the widget, then notifies both receivers. The
 * requesting flag, shared by requestData and the fetch callbacks, allows only one fetch at a time.
 * setParams and setWidget must be called before load, because the request reads scene and article
 * level from params and success writes items into the widget.
 */
package widget.universal;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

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

public class UniversalPresenter {

    public DPWidgetUniversalParams params;
    public UniversalWidget widget;
    /**
     * Set when a fetch starts and cleared in both fetch callbacks; while it is true, further
     * requestData calls return without fetching.
     */
    public boolean requesting = false;

    public void setParams(DPWidgetUniversalParams params) {
        this.params = params;
    }

    /**
     * Passes refresh as true; the result arrives asynchronously through the given callback.
     */
    public void load(IDPWidgetFactory.Callback callback) {
        requestData(true, callback);
    }

    public void setWidget(UniversalWidget widget) {
        this.widget = widget;
    }

    /**
     * Returns a new list that keeps the playable items in their original order and leaves the
     * input list as it is.
     */
    public final List<FeedItem> filterPlayable(List<FeedItem> items) {
        List<FeedItem> playable = new ArrayList<>();
        for (FeedItem item : items) {
            if (item.isPlayable()) {
                playable.add(item);
            }
        }
        return playable;
    }

    /**
     * Does nothing unless params and a listener are set. A null response or one with no items goes
     * to the listener as failure code -3 instead of success.
     */
    public final void notifySuccess(FeedResponse resp) {
        if (params != null && params.mListener != null) {
            if (resp == null) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                Logger2.log("UniversalPresenter", "onDPRequestFail: code = "+(-3)+", msg = "+ErrorMessages.getErrorMessage(-3));
                return;
            }
            // Uses every item in the response, including any that filterPlayable dropped before
            // the widget got its list.
            List<FeedItem> items = resp.getItems();
            if (items == null || items.isEmpty()) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                Logger2.log("UniversalPresenter", "onDPRequestFail: code = "+(-3)+", msg = "+ErrorMessages.getErrorMessage(-3));
                return;
            }
            List<Map<String, Object>> mapList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            for (FeedItem item : items) {
                // req_id repeats in every map because it belongs to the response, not to the item.
                map.put("req_id", resp.getRequestId());
                map.put("group_id", item.getGroupId());
                map.put("title", item.getTitle());
                map.put("video_duration", item.getVideoDuration());
                map.put("video_size", item.getSize());
                map.put("category", item.getCategory());
                // author_name is left out when the item has no author, so listeners cannot rely on
                // that key.
                if (item.getAuthor() != null) {
                    map.put("author_name", item.getAuthor().getName());
                }
                map.put("content_type", item.getContentType());
                map.put("is_stick", item.isSticky());
                map.put("cover_list", item.getCoverList());
                mapList.add(map);
                // A fresh map is needed because the previous one is now held by mapList; reusing
                // it would make every entry show the last item's values.
                map = new HashMap<>();
            }
            params.mListener.onDPRequestSuccess(mapList);
            for(int i = 0; i<mapList.size();i++){
                Logger2.log("UniversalPresenter", "onDPRequestSuccess i = "+i+", map = "+ mapList.get(i).toString());
            }
        }
    }

    /**
     * Without a response the listener gets no extra data; with one, the extra map carries only its
     * req_id.
     */
    public final void notifyFail(int code, String message, FeedResponse resp) {
        if (params != null && params.mListener != null) {
            if (resp == null) {
                params.mListener.onDPRequestFail(code, message, null);
                Logger2.log("UniversalPresenter", "onDPRequestFail: code = "+code+", msg = "+message);
                return;
            }
            Map<String, Object> extra = new HashMap<>();
            extra.put("req_id", resp.getRequestId());
            params.mListener.onDPRequestFail(code, message, extra);
            Logger2.log("UniversalPresenter", "onDPRequestFail: code = "+code+", msg = "+message+", map = "+ extra.toString());
        }
    }

    public final void requestData(boolean refresh, @Nullable final IDPWidgetFactory.Callback widgetCallback) {
        // A null callback is logged and ignored before the requesting flag is touched, so it does
        // not block later requests.
        if (widgetCallback == null) {
            Logger2.log("UniversalPresenter", "UniversalPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        // Drops the call while a fetch is in flight. The flag is set before the listener's start
        // event, so a call made from inside that event is dropped too.
        if (requesting) return;
        requesting = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.log("UniversalPresenter", "onDPRequestStart");
        }
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse resp) {
                // Only playable items count, so a response whose items are all unplayable takes
                // the empty-result path with code -3.
                List<FeedItem> items = filterPlayable(resp.getItems());
                Logger2.log("UniversalPresenter", "universal interface response: " + items.size());
                if (items.size() == 0) {
                    // The flag is cleared before any callback runs, so a callback can start a new
                    // request.
                    requesting = false;
                    if (widgetCallback != null) {
                        widgetCallback.onError(-3, ErrorMessages.getErrorMessage(-3));
                    }
                } else {
                    requesting = false;
                    // Items are stored before onSuccess so that the widget handed to the callback
                    // can already build its data list.
                    widget.setItems(items);
                    if (widgetCallback != null) {
                        widgetCallback.onSuccess(widget);
                    }
                    // The listener is told after the factory callback, and its maps are built from
                    // the unfiltered response.
                    notifySuccess(resp);
                }
            }

            @Override
            public void onError(int code, String message, @Nullable FeedResponse resp) {
                Logger2.log("UniversalPresenter", "universal interface error: " + code + ", " + message);
                requesting = false;
                if (widgetCallback != null) {
                    widgetCallback.onError(code, message);
                }
                // The factory callback and the listener get the same code and message; resp can be
                // null here, and notifyFail handles that.
                notifyFail(code, message, resp);
            }
        }, RequestBuilder.create()
                .setCategory("open_sv_daoliu_card")
                .setComponent("video_universal_interface")
                .setScene(params.mScene)
                .setArticleLevel(params.mArticleLevel.getLevel()), null);
    }
}
