/*
 * Loads live-card feed items and hands them to an attached view, holding a result until the first
 * ad is ready when needed. requestNews runs one request at a time, guarded by loadingInProgress.
 * On success the items go to the view at once, or are parked in pendingResult. The main-thread
 * handler releases a parked result when a matching ad event arrives or 500 ms pass. Per-request
 * timers feed load statistics, and each outcome is also reported to the listener in the widget
 * params. Live-data refresh goes through the bridge, and a finish seen with no view attached is
 * remembered until loadRefreshAfterInit replays it.
 */
package app.livecard2;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPLiveCardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.AdManager;
import ad.AdSlot;
import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;
import app.bridge.LiveServiceBridge;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import events.ItemEvent;
import app.feed.FeedItem;
import app.storage.AppContext;
import live.LiveCallback;
import mvp.BasePresenter;
import api.RequestBuilder;
import app.response.FeedResponse;
import app.support.AdUtils;
import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.MessageHandler;

public class LiveCardPresenter extends BasePresenter<LiveCardCallback> implements MessageHandler.HandlerCallback {

    /**
     * Single message code used both for the 500 ms ad-wait timeout and for immediate delivery of a
     * held result.
     */
    private static final int MSG_WHAT_UPDATE_STATE = 0x01;

    /**
     * Set while a request is in flight and also while a result is held for an ad; requestNews
     * returns at once while it is true.
     */
    public boolean loadingInProgress = false;
    public DPWidgetLiveCardParams liveCardParams;
    public AdSlot adRequest;
    public String adScene;
    public boolean adEnabled = true;
    /**
     * Successful response waiting for delivery; cleared when onMessage hands it to a view or a
     * refresh succeeds.
     */
    public PendingResponse pendingResult;
    public int pageNum;
    public boolean refreshing;
    /**
     * Stays true until the first success, so the first request is sent as "open" even when
     * isRefresh is true.
     */
    public boolean firstOpen = true;
    public StatLogger statLogger;
    public MessageHandler handler;
    /**
     * Timers are keyed by the hash code of each request's callback, so the callback can find its
     * own timer when it completes.
     */
    public Map<Integer, RequestTimer> timers = new ConcurrentHashMap<>();

    public boolean pendingRefresh = false;

    public LiveCardPresenter() {
        // Messages run on the main looper, so onMessage reaches the view on the UI thread.
        handler = new MessageHandler(Looper.getMainLooper(), this);
    }

    public void bind(DPWidgetLiveCardParams dpWidgetLiveCardParams,  StatLogger statLogger) {
        liveCardParams = dpWidgetLiveCardParams;
        this.statLogger = statLogger;
    }

    public void setAdRequest(AdSlot request) {
        // With no slot given, a default one is built from the widget params. Its width is the
        // screen width in dp minus padding on both sides; for example, 360 dp with padding 12
        // gives 336. Its height is 0. If the params are missing too, adRequest stays null.
        if (request == null && liveCardParams != null) {
            adRequest = AdSlot.create(liveCardParams.mScene)
                    .setCodeId(liveCardParams.mLiveCardCodeId)
                    .setExtras(null)
                    .setRequestId(liveCardParams.hashCode())
                    .setCategory("saas_live_square_sati")
                    .setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext()))
                            - liveCardParams.mPadding * 2)
                    .setHeight(0);
        } else {
            adRequest = request;
        }
        if (adRequest != null) {
            // adScene is compared with item-event feed ids to recognise the ad this presenter
            // waits for.
            adScene = adRequest.getId();
        }
    }

    @Override
    public void attachView(LiveCardCallback view) {
        super.attachView(view);
        EventBus.getInstance().register(adEventListener);
        // A result held while no view was attached is delivered now through the handler rather
        // than directly.
        if (pendingResult != null) {
            handler.sendEmptyMessage(MSG_WHAT_UPDATE_STATE);
        }
    }

    public final void requestNews(boolean isRefresh) {
        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true;
        if (liveCardParams != null
                && liveCardParams.mListener != null) {
            liveCardParams.mListener.onDPRequestStart(null);
            Logger2.debug("LiveCardPresenter", "onDPRequestStart");
        }

        // count records the request kind for stats: 0 open, 1 refresh, 2 load more.
        String func;
        int count;
        if (firstOpen) {
            count = 0;
            func = "open";
        } else if (isRefresh) {
            func = "refresh";
            count = 1;
        } else {
            func = "loadmore";
            count = 2;
        }
        RequestCallback<FeedResponse> callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable FeedResponse data) {
                Logger2.debug("LiveCardPresenter", "news error: " + code + ", " + msg);
                loadingInProgress = false;
                if (statLogger != null) {
                    // Inside the anonymous callback, hashCode() is the callback's own, which
                    // matches the key used when the timer was started before sending.
                    RequestTimer timer = getOrCreateTimer(hashCode());
                    removeTimer(hashCode());
                    statLogger.reportFeedLoad(timer.getElapsed(),
                            timer.count,
                            code,
                            liveCardParams.mScene);
                }
                // The view learns of the failure through a null item list, with the same refresh
                // flag.
                if (view != null) {
                    view.onLiveCardLoaded(isRefresh, null);
                }
                reportRequestFail(code, msg, data);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                // Only success clears firstOpen, so after a failed first attempt the next request
                // is still sent as open.
                firstOpen = false;
                Logger2.debug("LiveCardPresenter", "news response: " + response.getItems().size());
                loadingInProgress = false;
                // A successful refresh resets paging, re-enables ad waiting and drops any result
                // still held from an earlier request.
                if (isRefresh) {
                    adEnabled = true;
                    refreshing = true;
                    pageNum = 0;
                    pendingResult = null;
                }
                if (statLogger != null) {
                    RequestTimer timer = getOrCreateTimer(hashCode());
                    removeTimer(hashCode());
                    statLogger.reportFeedLoad(timer.getElapsed(),
                            timer.count,
                            0,
                            liveCardParams.mScene);
                }
                // Deliver now if ads are ready, if waiting is disabled, or if AdManager reports
                // the slot can show. Otherwise loadingInProgress stays set so no new request
                // starts during the wait.
                if (AdUtils.isReady()
                || !adEnabled
                || AdManager.getInstance().canShow(adRequest, 0)) {
                    EventBus.getInstance().unregister(adEventListener);
                    loadingInProgress = false;
                    if (view != null) {
                        view.onLiveCardLoaded(isRefresh, toItemList(response.getItems()));
                    }
                } else {
                    // hold the result briefly so the first ad can arrive with it
                    pendingResult = new PendingResponse(isRefresh, response);
                    loadingInProgress = true;
                    // Whichever comes first, the ad event or this 500 ms timeout, triggers
                    // onMessage, which cancels the other.
                    handler.sendEmptyMessageDelayed(MSG_WHAT_UPDATE_STATE,
                            500);
                }
                // The listener report runs whether the items were delivered or held.
                reportResponse(response);
            }
        };
        // The timer starts before the request is sent, so elapsed time covers the full round trip.
        getOrCreateTimer(callback.hashCode()).start().setCount(count);
        // The slot's ad ids travel with the feed request.
        String adText = AdManager.getInstance().getAdIds(adRequest);
        RequestBuilder builder = RequestBuilder.create()
                .setCategory("saas_live_square_sati")
                .setAction(func)
                .setPrimaryAdIds(adText);
        FeedApi.getInstance().fetchStream(callback, builder, null);
    }

    @NonNull
    public final RequestTimer getOrCreateTimer(int hashCode) {
        // Creates and stores a timer on first lookup, so a key returns the same instance until
        // removeTimer.
        RequestTimer timer = timers.get(hashCode);
        if (timer == null) {
            timer = new RequestTimer();
            timers.put(hashCode, timer);
        }
        return timer;
    }

    public final void removeTimer(int hashCode) {
        timers.remove(hashCode);
    }

    public final void reportRequestFail(int code, String msg, FeedResponse data) {
        if (liveCardParams == null
                || liveCardParams.mListener == null) {
            return;
        }

        // When response data exists, its request id is passed to the listener as req_id; otherwise
        // the extra map is null.
        if (data == null) {
            liveCardParams.mListener.onDPRequestFail(code, msg, null);
            Logger2.debug("LiveCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("req_id", data.getRequestId());
            liveCardParams.mListener.onDPRequestFail(code, msg, map);
            Logger2.debug("LiveCardPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
        }
    }

    public final void reportResponse(FeedResponse response) {
        if (liveCardParams == null
                || liveCardParams.mListener == null) {
            return;
        }

        // A missing response and an empty item list are both reported as failure code -3, with its
        // looked-up message.
        if (response == null) {
            liveCardParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            Logger2.debug("LiveCardPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));

        } else {
            List<FeedItem> data = response.getItems();
            if (data != null && !data.isEmpty()) {

                List<Map<String, Object>> maps = new ArrayList<>();

                Map<String, Object> tmp = new HashMap<>();
                // Builds one map per item, in item order; author_name is left out when the item
                // has no author, and a fresh map is started after each add so entries share no
                // state.
                for (FeedItem feedItem : data) {
                    tmp.put("req_id", response.getRequestId());
                    tmp.put("group_id", feedItem.getGroupId());
                    tmp.put("title", feedItem.getTitle());
                    tmp.put("video_duration", feedItem.getVideoDuration());
                    tmp.put("video_size", feedItem.getVideoSize());
                    tmp.put("category", feedItem.getCategory());
                    if (feedItem.getAuthor() != null) {
                        tmp.put("author_name", feedItem.getAuthor().getName());
                    }
                    tmp.put("content_type", feedItem.getContentType());
                    tmp.put("is_stick", feedItem.isSticky());
                    tmp.put("cover_list", feedItem.getCoverList());
                    maps.add(tmp);
                    tmp = new HashMap<>();
                }

                // The listener receives all item maps in one call.
                liveCardParams.mListener.onDPRequestSuccess(maps);
                for (int i = 0; i < maps.size(); i++) {
                    Logger2.debug("LiveCardPresenter", "onDPRequestSuccess i = " + i + ", map = " + maps.get(i).toString());
                }

            } else {
                liveCardParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                Logger2.debug("LiveCardPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));
            }
        }
    }

    public void loadMore() {
        requestNews(false);
    }

    public void loadRefresh() {
        Logger2.info("LiveCardPresenter", "loadRefresh");
        // Refresh does not call requestNews; it asks the bridge to update live data and waits on
        // refreshListener.
        LiveServiceBridge.INSTANCE.updateLiveData(refreshListener);
    }

    /**
     * Finish and failure both end the refresh on the view the same way; with no view attached, the
     * outcome is kept in pendingRefresh.
     */
    public final LiveCallback refreshListener = new LiveCallback() {
        @Override
        public void onUpdateFinish() {
            if (view != null) {
                view.onLiveCardRefreshFinish();
            } else {
                pendingRefresh = true;
            }
            Logger2.debug("LiveCardPresenter", "update live data finish");
        }

        @Override
        public void onUpdateFailed(int option) {
            if (view != null) {
                view.onLiveCardRefreshFinish();
            } else {
                pendingRefresh = true;
            }
            Logger2.debug("LiveCardPresenter", "update live data failed: " + option);
        }
    };


    /**
     * Acts only on item events whose feed id equals adScene. It cancels the timeout, unregisters
     * itself so later events are ignored, and posts an immediate delivery.
     */
    public EventListener adEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ItemEvent) {
                ItemEvent itemEvent = (ItemEvent) event;
                if (adScene != null && adScene.equals(itemEvent.getFeedId())) {
                    handler.removeMessages(MSG_WHAT_UPDATE_STATE);
                    EventBus.getInstance().unregister(adEventListener);
                    handler.sendEmptyMessage(MSG_WHAT_UPDATE_STATE);
                }
            }
        }
    };

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getInstance().unregister(adEventListener);
        // Removing all handler messages drops both the timeout and any queued delivery, but
        // pendingResult is kept so attachView can resend it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Replays a refresh whose completion arrived while no view was attached, then clears the flag;
     * otherwise it only logs.
     */
    public void loadRefreshAfterInit() {
        if (pendingRefresh) {
            loadRefresh();
            pendingRefresh = false;
            Logger2.debug("LiveCardPresenter", "loadRefreshAfterInit: restart refresh");
        } else {
            Logger2.debug("LiveCardPresenter", "loadRefreshAfterInit: no need refresh");
        }
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MSG_WHAT_UPDATE_STATE) {
            // Removes any other queued copy so a held result is delivered once.
            handler.removeMessages(MSG_WHAT_UPDATE_STATE);
            // The request guard is released even with no view; pendingResult then stays for the
            // next attachView.
            loadingInProgress = false;
            if (view != null && pendingResult != null) {
                Logger2.debug("LiveCardPresenter", "news msg: first ad come");
                view.onLiveCardLoaded(pendingResult.refresh, toItemList(pendingResult.response.getItems()));
                pendingResult = null;
            }
        }
    }

    /**
     * Widens the items to List<Object> for the view; null input returns null and an empty list
     * gives an empty list.
     */
    public final List<Object> toItemList(List<FeedItem> items) {
        if (items == null) {
            return null;
        }
        List<Object> objects = new ArrayList<>();
        for (FeedItem item : items) {
            objects.add(item);
        }
        return objects;
    }

    /**
     * A successful response held during the ad wait, together with the refresh flag it was
     * requested with.
     */
    public static class PendingResponse {
        public boolean refresh;
        public FeedResponse response;

        public PendingResponse(boolean refresh, FeedResponse response) {
            this.refresh = refresh;
            this.response = response;
        }
    }

    /**
     * Measures request duration with elapsedRealtime, which counts milliseconds since boot and
     * ignores wall-clock changes; count carries the request kind from requestNews.
     */
    public static class RequestTimer {
        public long startTime;
        public int count;

        public RequestTimer() {}

        public RequestTimer start() {
            startTime = SystemClock.elapsedRealtime();
            return this;
        }

        public RequestTimer setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Milliseconds since start(); if start() was never called, startTime is 0 and the result
         * is the whole time since boot.
         */
        public long getElapsed() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }
}
