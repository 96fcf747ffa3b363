/*
 * Fetches the feed for a single card and turns the first returned item into a SingleCardItem for
 * the caller's callback. setup must run before loadData so the card type, params and page id are
 * set for both the request and the resulting card. A loading flag drops overlapping requests until
 * a response arrives. Each outcome is reported to the callback and, when the params carry a
 * listener, through notifyError or notifySuccess with the request id and per-item details.
 */
package com.bytedance.sdk.dp.proguard.singlecard;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.FeedItem;

import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;

import app.support.Logger2;

import api.RequestBuilder;

import app.response.FeedResponse;

public class SingleCardPresenter {
    public int cardType = 0;
    /**
     * True from dispatch until either response branch runs; while it is set, requestData returns
     * without doing anything.
     */
    public boolean loading = false;
    public DPWidgetVideoSingleCardParams params;
    public String pageId;

    public void setup(int cardType, DPWidgetVideoSingleCardParams params, String pageId) {
        this.cardType = cardType;
        this.params = params;
        this.pageId = pageId;
    }

    public void loadData(final IDPWidgetFactory.Callback callback) {
        requestData(true, callback);
    }

    public final void requestData(boolean notifyStart, final IDPWidgetFactory.Callback callback) {
        // A null callback returns before loading is set, so no request is sent and no listener is
        // notified.
        if (callback == null) {
            Logger2.log("VideoSingleCardPresenter", "VideoSingleCardPresenter IDPWidgetFactory.Callback is null");
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // The start notification is sent only after the flag is set, so a dropped duplicate
        // request never reports a start.
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.log("VideoSingleCardPresenter", "onDPRequestStart");
        }

        // The component tag follows the same card-type rule as the show and click reports.
        String tag = cardType == 0 ? "video_pop" : "video_single_card";
        RequestBuilder builder = RequestBuilder.create().setComponent(tag).setPageId(pageId);
        // Without params, the request carries only the component and page id.
        if (params != null) {
            builder.setScene(params.mScene).setCoverWidth(params.mCoverWidth).setCoverHeight(params.mCoverHeight);
        }
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onError(int code, String message, @Nullable FeedResponse response) {
                Logger2.log("VideoSingleCardPresenter", "video single card error: " + code + ", " + message);
                // Cleared before the callbacks run, so the presenter can accept another request.
                loading = false;
                callback.onError(code, message);
                notifyError(code, message, response);
            }

            @Override
            public void onSuccess(FeedResponse feedResponse) {
                List<FeedItem> list = feedResponse.getItems();
                Logger2.log("VideoSingleCardPresenter", "video single card response: " + list.size());
                // An empty list is treated as failure code -3. The response is still passed so the
                // listener receives its request id.
                if (list.size() == 0) {
                    loading = false;
                    callback.onError(-3, ErrorMessages.getErrorMessage(-3));
                    notifyError(-3, ErrorMessages.getErrorMessage(-3), feedResponse);
                } else {
                    loading = false;
                    // Only the first item becomes a card; the other items appear only in the
                    // listener report.
                    FeedItem item = list.get(0);
                    callback.onSuccess(new SingleCardItem(cardType, item, params, pageId));
                    notifySuccess(feedResponse);
                }
            }
        }, builder, null);
    }

    public final void notifyError(int code, String msg, FeedResponse response) {
        if (params != null && params.mListener != null) {
            // Without a response there is no request id, so the listener gets a null map.
            // Otherwise the map holds only req_id.
            if (response == null) {
                params.mListener.onDPRequestFail(code, msg, null);
                Logger2.log("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", response.getRequestId());
            params.mListener.onDPRequestFail(code, msg, map);
            Logger2.log("VideoSingleCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
        }
    }

    public final void notifySuccess(FeedResponse response) {
        if (params != null && params.mListener != null) {
            // Missing responses or empty lists are reported as failure -3 here too.
            if (response == null) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                Logger2.log("VideoSingleCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getErrorMessage(-3));
                return;
            }
            List<FeedItem> list = response.getItems();
            if (list == null || list.isEmpty()) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                Logger2.log("VideoSingleCardPresenter", "onDPRequestFail: code = -3, msg = " + ErrorMessages.getErrorMessage(-3));
                return;
            }
            // One map per item. For two items, the listener gets two maps with the same req_id and
            // each item's own group_id, title and other fields. author_name is absent when the
            // item has no author.
            List<Map<String, Object>> listTemp = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            for (FeedItem item : list) {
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
                listTemp.add(map);
                // A fresh map per item keeps the entries from all being the same object holding
                // the last item's values.
                map = new HashMap<>();
            }
            params.mListener.onDPRequestSuccess(listTemp);
            for (int i = 0, n = listTemp.size(); i < n; i++) {
                Logger2.log("VideoSingleCardPresenter", "onDPRequestSuccess i = " + i + ", map = " + listTemp.get(i).toString());
            }
        }
    }
}
