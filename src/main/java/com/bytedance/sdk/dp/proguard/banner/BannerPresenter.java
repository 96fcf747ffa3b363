/*
 * Loads banner content. bind() stores params and source, then load() asks the feed API for one
 * stream page, keeps only video items and hands the first one to the caller as a BannerCard. The
 * params listener, when set, is told when the request starts and again on success or failure, with
 * per-item or request-id data. A loading flag drops overlapping requests until the current one
 * finishes. bind() must come before load() because the request is built from the params.
 */
package com.bytedance.sdk.dp.proguard.banner;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.feed.FeedItem;

import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;

import app.support.Logger2;

import api.RequestBuilder;

import app.response.FeedResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerPresenter {
    public DPWidgetBannerParams params;
    public String source;
    /**
     * Set for the life of one request and cleared on every success and error path before the
     * caller's callback runs.
     */
    public boolean loading = false;

    public void bind(DPWidgetBannerParams params, String source) {
        this.params = params;
        this.source = source;
    }

    public void load(IDPWidgetFactory.Callback callback) {
        requestBanner(true, callback);
    }

    /**
     * isRefresh is not read here, so the request is the same either way.
     */
    public final void requestBanner(boolean isRefresh, final IDPWidgetFactory.Callback callback) {
        // With no callback the result could not be delivered, so nothing is requested and the
        // loading flag stays untouched.
        if (callback == null) {
            Logger2.log("BannerPresenter", "BannerPresenter IDPWidgetFactory.Callback is null");
            return;
        }

        // A second call while a request is in flight is dropped without any callback.
        if (loading) {
            return;
        }
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.log("BannerPresenter", "onDPRequestStart");
        }
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                List<FeedItem> data = filterItems(response.getItems());
                Logger2.log("BannerPresenter", "banner response: " + data.size());
                // A response whose items are all non-video counts as a failure with code -3, and
                // so does an empty one.
                if (data.size() == 0) {
                    loading = false;
                    callback.onError(-3, ErrorMessages.getErrorMessage(-3));
                    notifyRequestFail(-3, ErrorMessages.getErrorMessage(-3), response);
                    return;
                }
                loading = false;
                // Only the first video item is used; for items [article, video A, video B] the
                // card shows video A.
                BannerCard card = new BannerCard(data.get(0), params, source);
                callback.onSuccess(card);

                // The listener gets the full response item list, not the filtered one.
                notifyRequestSuccess(response);
            }

            @Override
            public void onError(int code, String msg, @Nullable FeedResponse response) {
                Logger2.log("BannerPresenter", "video single card error: " + code + ", " + msg);
                loading = false;
                callback.onError(code, msg);

                notifyRequestFail(code, msg, response);
            }
        }, RequestBuilder.create()
                .setCategory(source)
                .setWidth(params.mWidth)
                .setHeight(params.mHeight)
                .setComponent("video_banner")
                .setScene(params.mScene), null);
    }

    /**
     * Keeps the original order of the items.
     */
    public final List<FeedItem> filterItems(List<FeedItem> itemList) {
        List<FeedItem> result = new ArrayList<>();
        for (FeedItem item : itemList) {
            if (item.isVideo()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Sends the listener one map per response item. A null response or an empty item list becomes
     * a -3 failure instead.
     */
    public final void notifyRequestSuccess(FeedResponse response) {
        if (params != null && params.mListener != null) {
            if (response == null) {
                params.mListener.onDPRequestFail(-3,
                        ErrorMessages.getErrorMessage(-3), null);
                Logger2.log("BannerPresenter", "onDPRequestFail: code = -3, msg = "
                        + ErrorMessages.getErrorMessage(-3));
                return;
            }
            List<FeedItem> items = response.getItems();
            if (items == null || items.isEmpty()) {
                params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                Logger2.log("BannerPresenter", "onDPRequestFail: code = -3, msg = "
                        + ErrorMessages.getErrorMessage(-3));
                return;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            for (FeedItem item : items) {
                // Every map carries the same request id. author_name is left out when the item has
                // no author.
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
                // A fresh map for each item keeps entries from sharing one map; two items give two
                // separate maps.
                map = new HashMap<>();
            }
            params.mListener.onDPRequestSuccess(list);
            for (int i = 0; i < list.size(); i++) {
                Logger2.log("BannerPresenter", "onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
            }
        }
    }

    /**
     * The request id is attached only when a response came back; otherwise the failure carries a
     * null map.
     */
    public final void notifyRequestFail(int code, String msg, FeedResponse response) {
        if (params != null && params.mListener != null) {
            if (response == null) {
                params.mListener.onDPRequestFail(code, msg, null);
                Logger2.log("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", response.getRequestId());
            params.mListener.onDPRequestFail(code, msg, map);
            Logger2.log("BannerPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg
                    + ", map = " + map.toString());
        }
    }
}
