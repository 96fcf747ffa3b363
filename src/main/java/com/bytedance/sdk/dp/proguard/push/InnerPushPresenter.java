/*
 * Fetches a feed stream for the inner push component and turns its first playable item into a card
 * for the caller. A request builder carries the source as the category, plus the scene and article
 * level from the parameters. The response callback clears the in-flight flag, then either hands a
 * card to the widget callback or reports an error. The optional listener in the parameters is told
 * when the request starts, fails or succeeds, and on success it receives a summary map for every
 * returned item.
 */
package com.bytedance.sdk.dp.proguard.push;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;
import app.feed.FeedItem;
import api.RequestBuilder;
import app.response.FeedResponse;
import app.support.Logger2;

public class InnerPushPresenter {

    public DPWidgetInnerPushParams params;
    /**
     * Set while a request is in flight; a second call in that window is dropped, not queued.
     */
    public boolean requesting = false;
    public String source;

    public void setup(DPWidgetInnerPushParams ps, String src) {
        params = ps;
        source = src;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        requestCards(true, callback);
    }

    public final void requestCards(boolean refresh, final IDPWidgetFactory.Callback callback) {
        // With no callback there is nothing to receive the card, so the request is never sent and
        // the flag stays unchanged.
        if (callback == null) {
            Logger2.log("PushPresenter", "InnerPushPresenter IDPWidgetFactory.Callback is null");
            return;
        }

        if (requesting) {
            return;
        }
        requesting = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.log("PushPresenter", "onDPRequestStart");
        }

        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onError(int code, String message, @Nullable FeedResponse data) {
                Logger2.log("PushPresenter", "video single card error: " + code + ", " + message);
                // Cleared before calling out, so a callback that starts a new request is not
                // rejected.
                requesting = false;
                callback.onError(code, message);
                notifyFail(code, message, data);
            }

            @Override
            public void onSuccess(FeedResponse data) {
                // Only playable items count, so a response of three items with none playable ends
                // in error -3.
                List<FeedItem> items = filterAvailable(data.getItems());
                Logger2.log("PushPresenter", "banner response: " + items.size());
                if (items.size() == 0) {
                    requesting = false;
                    callback.onError(-3, ErrorMessages.getErrorMessage(-3));
                    notifyFail(-3, ErrorMessages.getErrorMessage(-3), data);
                    return;
                }
                requesting = false;
                // Only the first playable item becomes a card; the rest are dropped here.
                callback.onSuccess(new InnerPushCard(items.get(0), params, source));
                // The listener summary is built from the unfiltered response list, so it can
                // include items the card skipped.
                handleResult(data);
            }
        },
                RequestBuilder
                        .create()
                        .setCategory(source)
                        .setComponent("video_inner_push")
                        .setScene(params == null ? null : params.mScene)
                        .setArticleLevel(params == null ? 0 : params.mArticleLevel.getLevel()), null);
    }

    /**
     * Keeps the original order, so index 0 of the result is the earliest playable item in the
     * response.
     */
    public final List<FeedItem> filterAvailable(List<FeedItem> items) {
        List<FeedItem> result = new ArrayList<>();
        for (FeedItem item : items) {
            if (item.isPlayable()) {
                result.add(item);
            }
        }
        return result;
    }

    public final void notifyFail(int code, String message, FeedResponse response) {
        if (params != null && params.mListener != null) {
            // A response, when present, adds its request id under req_id so the listener can match
            // the failure to a request.
            if (response == null) {
                params.mListener.onDPRequestFail(code, message, null);
                Logger2.log("PushPresenter", "onDPRequestFail: code = "
                        + code + ", msg = " + message);
            } else {
                Map<String, Object> errMap = new HashMap<>();
                errMap.put("req_id", response.getRequestId());
                params.mListener.onDPRequestFail(code, message, errMap);
                Logger2.log("PushPresenter", "onDPRequestFail: code = "
                        + code + ", msg = " + message + ", map = " + errMap.toString());
            }
        }
    }

    /**
     * Skips everything when there is no listener; otherwise a null response or an empty item list
     * is reported as failure -3, even though the card was already delivered.
     */
    public final void handleResult(FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }
        if (response == null) {
            params.mListener.onDPRequestFail(
                    -3,
                    ErrorMessages.getErrorMessage(-3),
                    null);
            Logger2.log("PushPresenter", "onDPRequestFail: code = -3, msg = "
                    + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<FeedItem> originList = response.getItems();
        if (originList == null || originList.isEmpty()) {
            params.mListener.onDPRequestFail(
                    -3,
                    ErrorMessages.getErrorMessage(-3),
                    null);
            Logger2.log("PushPresenter", "onDPRequestFail: code = -3, msg = "
                    + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // Each item gets its own map, and author_name is left out when the item has no author.
        for (FeedItem item : originList) {
            map.put("req_id", response.getRequestId());
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
            map.put("video_duration", item.getVideoDuration());
            map.put("video_size", item.getSize());
            map.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                map.put("author_name", item.getAuthor().getName());
            }
            map.put("content_type", item.getContentType());
            map.put("is_stick", item.isSticky());
            map.put("cover_list", item.getCoverList());
            list.add(map);
            // A fresh map after each add keeps the list entries from sharing one instance.
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(list);
        for (int i = 0; i < list.size(); i++) {
            Logger2.log("PushPresenter", "onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
        }
    }
}
