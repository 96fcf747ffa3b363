/*
 * Requests pages of video cards from FeedApi and hands the callback a VideoCardItem2 holding the
 * raw items and a list with FeedFooter ad placeholders mixed in. It also reports start, success
 * and failure to params.mListener. If the first ad cannot show yet, the response is held in
 * pendingResponse until an ItemEvent for adCodeId arrives or a delayed message 1 fires; onMessage
 * then delivers it. The ad counters carry across load-more pages and are reset on refresh, and
 * requesting blocks overlapping requests until a result is delivered.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import app.ad.AdConfig;
import ad.AdEventTracker;
import ad.AdManager;
import ad.AdSlot;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import events.ItemEvent;
import app.feed.FeedFooter;
import app.feed.FeedItem;
import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;
import api.RequestBuilder;
import app.response.FeedResponse;
import app.settings.SettingsManager;
import app.support.Logger2;
import app.support.MessageHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCardPresenter implements MessageHandler.HandlerCallback {

    /**
     * Stays true from the start of a request until delivery or error, which includes the whole
     * wait for the first ad.
     */
    public boolean requesting = false;

    /**
     * The first ad and the mid ad are each placed once per refresh; after both are placed, ads
     * repeat on a fixed spacing.
     */
    public boolean firstAdPending = true;
    public boolean midAdPending = true;

    /**
     * itemsSinceAd counts cards since the last placeholder, and adIndex counts cards plus
     * placeholders from -1, so the first card is 0.
     */
    public int itemsSinceAd = 0;
    public int adIndex = -1;

    public boolean firstRequest = true;
    public DPWidgetVideoCardParams params;
    public String scene;
    public String adCodeId;

    /**
     * Bound to the main looper, so onMessage and the delivery from a timeout run on the main
     * thread.
     */
    public MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);

    public PendingResponse pendingResponse;
    public IDPWidgetFactory.Callback callback;
    public int requestIndex;

    public AdSlot adSlot;
    public AdSlot preloadAdSlot;

    /**
     * A matching ItemEvent ends the wait early: the timeout is dropped, the listener unregisters
     * itself, and message 1 is sent at once.
     */
    public EventListener adLoadedListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ItemEvent) {
                ItemEvent itemEvent = (ItemEvent) event;
                if (adCodeId != null && adCodeId.equals(itemEvent.getFeedId())) {
                    handler.removeMessages(1);
                    EventBus.getInstance().unregister(this);
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
        // A null params stores an empty id.
        adCodeId = params == null ? "" : params.mVideoCardAdCodeId;
    }

    public void refreshVideoCards(IDPWidgetFactory.Callback callback, final int startTime) {
        requestVideoCards(true, callback, startTime);
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setAdSlots(AdSlot adSlot, AdSlot preloadAdSlot) {
        this.adSlot = adSlot;
        this.preloadAdSlot = preloadAdSlot;
    }

    /**
     * A null response or empty item list is reported as failure -3. Otherwise each item becomes
     * its own map, with author_name only when an author exists, and the whole list goes to
     * onDPRequestSuccess.
     */
    public final void dispatchResult(FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }
        if (response == null) {
            params.mListener.onDPRequestFail(
                    -3,
                    ErrorMessages.getErrorMessage(-3),
                    null);
            Logger2.debug("VideoCardPresenter", "onDPRequestFail: code = -3, msg = "
                    + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<FeedItem> feedItems = response.getItems();
        if (feedItems == null || feedItems.isEmpty()) {
            params.mListener.onDPRequestFail(
                    -3,
                    ErrorMessages.getErrorMessage(-3),
                    null);
            Logger2.debug("VideoCardPresenter", "onDPRequestFail: code = -3, msg = "
                    + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (FeedItem item : feedItems) {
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
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(list);
        for (int i = 0; i < list.size(); i++) {
            Logger2.debug("VideoCardPresenter",
                    "onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
        }
    }

    /**
     * When a response exists, its request id is passed in the map.
     */
    public final void dispatchRequestFail(int code, String msg, FeedResponse response) {
        if (params == null || params.mListener == null) {
            return;
        }
        if (response == null) {
            params.mListener.onDPRequestFail(code, msg, null);
            Logger2.debug("VideoCardPresenter", "onDPRequestFail: code = "
                    + code
                    + ", msg = " + msg);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", response.getRequestId());
            params.mListener.onDPRequestFail(code, msg, map);
            Logger2.debug("VideoCardPresenter", "onDPRequestFail: code = "
                    + code
                    + ", msg = " + msg + ", map = "
                    + map.toString());
        }
    }

    /**
     * A null callback aborts the request. A call made while another request is running does not
     * start a new fetch, but it still replaces callback and requestIndex, and the delayed delivery
     * in onMessage uses those fields.
     */
    public final void requestVideoCards(final boolean refresh, final IDPWidgetFactory.Callback callback, final int startTime) {
        if (callback == null) {
            Logger2.debug("VideoCardPresenter", "IDPWidgetFactory.Callback is null");
            return;
        }
        EventBus.getInstance().register(adLoadedListener);
        requestIndex = startTime;
        this.callback = callback;
        if (requesting) {
            return;
        }
        requesting = true;

        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.debug("VideoCardPresenter", "onDPRequestStart");
        }

        // The first request of this presenter is sent as "open"; firstRequest is cleared only on
        // success, so a failed first request is sent as "open" again.
        String type;
        if (firstRequest) {
            type = "open";
        } else {
            type = refresh ? "refresh" : "loadmore";
        }
        String loadingAdCodeId = AdManager.getInstance().getLoadingAdCodeId(preloadAdSlot);
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onError(int code, String message, @Nullable FeedResponse response) {
                Logger2.debug("VideoCardPresenter", "video card error: " + code + ", " + message);
                requesting = false;
                cancelAdWait();
                callback.onError(code, message);
                dispatchRequestFail(code, message, response);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                firstRequest = false;
                List<FeedItem> items = response.getItems();
                Logger2.debug("VideoCardPresenter", "video card response: " + items.size());
                // An empty page counts as error -3; dispatchResult then reports the same failure
                // to the listener.
                if (items.size() == 0) {
                    requesting = false;
                    cancelAdWait();
                    callback.onError(
                            -3,
                            ErrorMessages.getErrorMessage(-3));
                    dispatchResult(response);
                    return;
                }
                // A refresh restarts ad placement from the top and drops any held response.
                if (refresh) {
                    firstAdPending = true;
                    midAdPending = true;
                    itemsSinceAd = 0;
                    pendingResponse = null;
                }
                // The response is held if the first ad is still due and cannot show at index 0.
                // Delivery then waits for the ad event or the configured wait interval plus 500
                // ms, and requesting stays true until then.
                if (firstAdPending && !AdManager.getInstance().canShow(adSlot, 0)) {
                    pendingResponse = new PendingResponse(refresh, response);
                    // wait for the first ad, deliver the cards anyway once the timeout passes
                    long wait = AdConfig.getInstance().getWaitInterval() + 500L;
                    handler.sendEmptyMessageDelayed(1, wait);
                } else {
                    // The direct path uses this call's callback and startTime, not the fields.
                    cancelAdWait();
                    requesting = false;
                    callback.onSuccess(new VideoCardItem2(
                            new ArrayList<>(items),
                            insertAdPlaceholders(filterAvailableOf(items)),
                            params,
                            startTime,
                            adSlot,
                            scene));
                }
                // The listener is told of success in both branches, so in the wait case it hears
                // before the cards are delivered.
                dispatchResult(response);
            }
        }, RequestBuilder
                .create()
                .setAction(type)
                .setCategory(scene)
                .setAdCodeId(loadingAdCodeId)
                .setScene(params == null ? null : params.mScene), null);
    }

    /**
     * Removes every pending message, not only message 1.
     */
    public final void cancelAdWait() {
        EventBus.getInstance().unregister(adLoadedListener);
        handler.removeCallbacksAndMessages(null);
    }

    public final void reportAdFillFail(int firstAdThreshold, int bodySpacing, int midAdThreshold) {
        AdEventTracker.getInstance().reportFillFail(adSlot, firstAdThreshold, bodySpacing, midAdThreshold, adIndex);
        if (params != null && params.mAdListener != null && adSlot != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adSlot.getId());
            map.put("ad_first_pos", firstAdThreshold);
            map.put("ad_follow_sep", bodySpacing);
            map.put("ad_follow_pos", midAdThreshold);
            params.mAdListener.onDPAdFillFail(map);
        }
    }

    /**
     * A null or empty list is returned as is; otherwise null and filtered items are dropped into a
     * new list.
     */
    public final List<FeedItem> filterAvailableOf(List<FeedItem> feedItems) {
        if (feedItems == null || feedItems.isEmpty()) {
            return feedItems;
        }
        List<FeedItem> list = new ArrayList<>();
        for (FeedItem item : feedItems) {
            if (item == null) {
                continue;
            }
            if (item.isFiltered()) {
                continue;
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Places a FeedFooter before the card where each threshold is reached. Example with thresholds
     * first 3, mid 5, spacing 4: A B [ad] C D E F [ad] G H I [ad] J. The card after an ad starts
     * counting again at 1, so the gaps are midAdThreshold - 1 and bodySpacing - 1. i counts the
     * placeholders added in this call and is passed to canShow.
     */
    public final List<Object> insertAdPlaceholders(List<FeedItem> itemList) {
        if (itemList == null) {
            return null;
        }
        int firstAdThreshold = SettingsManager.getInstance().getBodySpacing();
        int bodySpacing = SettingsManager.getInstance().getBodyPadding();
        int midAdThreshold = SettingsManager.getInstance().getBodyMargin();
        List<Object> items = new ArrayList<>();
        int i = 0;
        for (FeedItem item : itemList) {
            itemsSinceAd += 1;
            adIndex += 1;
            if (firstAdPending && itemsSinceAd >= firstAdThreshold) {
                firstAdPending = false;
                if (AdManager.getInstance().canShow(adSlot, i)) {
                    addAdPlaceholder(items);
                    i++;
                    adIndex += 1;
                } else {
                    // On a failed fill, the first and mid flags are still cleared, so those slots
                    // are skipped. The repeating case keeps itemsSinceAd, so it is tried again on
                    // the next card.
                    reportAdFillFail(firstAdThreshold, bodySpacing, midAdThreshold);
                }
            } else if (!firstAdPending && midAdPending && itemsSinceAd >= midAdThreshold - 1) {
                midAdPending = false;
                if (AdManager.getInstance().canShow(adSlot, i)) {
                    addAdPlaceholder(items);
                    i++;
                    adIndex += 1;
                } else {
                    reportAdFillFail(firstAdThreshold, bodySpacing, midAdThreshold);
                }
            } else if (!firstAdPending && !midAdPending && itemsSinceAd >= bodySpacing - 1) {
                if (AdManager.getInstance().canShow(adSlot, i)) {
                    addAdPlaceholder(items);
                    i++;
                    adIndex += 1;
                } else {
                    reportAdFillFail(firstAdThreshold, bodySpacing, midAdThreshold);
                }
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Resetting the counter here is what spaces the next ad from this placeholder.
     */
    public final void addAdPlaceholder(List<Object> items) {
        itemsSinceAd = 0;
        items.add(new FeedFooter());
    }

    /**
     * Handles both the ad event and the timeout. It always clears requesting, but it delivers only
     * if a response is held and a callback is set. The delivery uses the latest callback and
     * requestIndex.
     */
    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            handler.removeMessages(1);
            requesting = false;
            if (pendingResponse == null) {
                return;
            }
            Logger2.debug("VideoCardPresenter", "video card msg: first ad come");
            if (callback != null) {
                cancelAdWait();
                callback.onSuccess(
                        new VideoCardItem2(
                                new ArrayList<>(pendingResponse.response.getItems()),
                                insertAdPlaceholders(filterAvailableOf(pendingResponse.response.getItems())),
                                params,
                                requestIndex,
                                adSlot,
                                scene));
            }
            pendingResponse = null;
        }
    }

    /**
     * Holds a response while the first ad is awaited; the refresh argument is not stored.
     */
    public static class PendingResponse {
        public FeedResponse response;

        public PendingResponse(boolean refresh, FeedResponse response) {
            this.response = response;
        }
    }
}
