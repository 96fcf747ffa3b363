/*
 * Loads news pages through FeedApi, reports each request's start, success and failure to the
 * widget listeners, and hands the view a list in which FeedFooter ad slots are placed between feed
 * items. The placement counters (itemsSinceAd, position, firstAdPending, secondAdPending) live on
 * the presenter and persist across load-more calls; only a successful refresh resets them. When
 * the first ad cannot be shown yet, a successful response is held in pendingResponse and released
 * by MSG_FIRST_AD on the main-looper handler. That message is sent after a delay, by cacheListener
 * when an ItemEvent carries the ad id, or by attachView when a response is already waiting.
 */
package app.news;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.AdEventTracker;
import ad.AdManager;
import ad.AdSlot;
import api.RequestBuilder;
import app.ad.AdConfig;
import events.ItemEvent;
import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;
import app.response.FeedResponse;
import app.storage.AppContext;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import app.feed.FeedFooter;
import app.feed.FeedItem;
import mvp.BasePresenter;
import app.settings.SettingsManager;
import app.support.AdUtils;
import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.MessageHandler;

/**
 * News presenter that manages news loading, ad injection and API callbacks.
 * <p>
 * This presenter handles:
 * - News loading and pagination
 * - Ad injection into news
 * - Callback coordination
 * - Logger integration
 */
public class NewsPresenter extends BasePresenter<NewsTabView> implements MessageHandler.HandlerCallback {

    private static final String TAG = "NewsPresenter";
    /**
     * The only message code the handler acts on; each path that sends it leads to onMessage
     * releasing the held response.
     */
    private static final int MSG_FIRST_AD = 1;

    public String channel;
    public NewsLogger feedCallback;
    public DPWidgetNewsParams params;
    public AdSlot adParams;
    /**
     * Guards requestNews against overlapping calls; it also stays true while a response is held
     * waiting for the first ad, so no new request starts until onMessage clears it.
     */
    public boolean requesting = false;
    public boolean firstAdPending = true;
    public boolean secondAdPending = true;
    /**
     * Items counted since the last inserted ad, or since a refresh; addAdItem resets it to 0.
     */
    public int itemsSinceAd = 0;
    /**
     * Response held back until the first ad is ready or the wait delay ends; cleared only once
     * delivered to a view, or by a successful refresh.
     */
    public PendingResponse pendingResponse;
    /**
     * Running index across all items and inserted ads, starting at -1 so the first item counts as
     * 0; it is passed to the fill-fail report, and the refresh branch in onSuccess leaves it
     * untouched.
     */
    public int position = -1;
    /**
     * Sent with each request; set to 1 on the first load and increased on each refresh, while
     * load-more sends it unchanged.
     */
    public int page = 1;
    public boolean firstLoad = true;
    public String adId;
    public boolean hasMore = false;
    public Map<String, Object> extras;
    public MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);
    /**
     * Per-request timing, keyed by the request callback's identity hash; entries are created
     * before the fetch and removed when the callback fires.
     */
    public Map<Integer, RequestState> requestStates = new ConcurrentHashMap<>();

    @NonNull
    public final RequestState obtainRequestState(int key) {
        // Get-then-put is not atomic, but a missing key simply yields a fresh state whose
        // startTime is 0.
        RequestState state = requestStates.get(key);
        if (state == null) {
            state = new RequestState();
            requestStates.put(key, state);
        }
        return state;
    }

    public EventListener cacheListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // Reacts only to an ItemEvent whose feed id matches the current ad id; it cancels any
            // delayed release, stops listening and releases the held list at once.
            if (event instanceof ItemEvent) {
                ItemEvent itemEvent = (ItemEvent) event;
                if (adId != null && adId.equals(itemEvent.getFeedId())) {
                    handler.removeMessages(MSG_FIRST_AD);
                    EventBus.getInstance().unregister(this);
                    handler.sendEmptyMessage(MSG_FIRST_AD);
                }
            }
        }
    };

    /**
     * Build final item list with ads inserted.
     */
    public final List<Object> buildItemList(List<FeedItem> items) {
        // A null input gives null rather than an empty list.
        if (items == null) {
            return null;
        }

        // No channel: keep the items as they are, without ads
        if (AdUtils.isBlank(channel)) {
            // The ad counters are not advanced here, so a later call with a channel starts from
            // the same spacing state.
            List<Object> list = new ArrayList<>();
            for (FeedItem item : items) {
                list.add(item);
            }
            return list;
        }

        SettingsManager settingsManager = SettingsManager.getInstance();
        // Three spacing values from settings: where the first ad goes, the spacing between
        // repeated ads, and where the second ad goes.
        int firstAdIndex = settingsManager.getTitleSpacing();
        final int interval = settingsManager.getTitlePadding();
        final int adPosition = settingsManager.getTitleMargin();

        if (firstAdPending) {
            // Finds the 1-based position of the first item that is neither sticky nor badged. With
            // settings 3 and items [sticky, badged, normal, …] the search stops at i = 2, giving
            // 3, and max(3, 3) keeps 3; if every item of a 4-item page is sticky, the search
            // yields 4 + 1 = 5.
            int calculateAdsPos = items.size();

            for (int i = 0; i < items.size(); i++) {
                FeedItem item = items.get(i);
                if (item.isSticky() || item.hasBadge()) {
                    continue;
                }
                calculateAdsPos = i;
                break;
            }

            calculateAdsPos++;
            firstAdIndex = Math.max(firstAdIndex, calculateAdsPos);
        }

        List<Object> list = new ArrayList<>();
        // Ads added in this call only; canShow receives it so it can limit ads per page.
        int validAdsCount = 0;
        for (FeedItem item : items) {
            itemsSinceAd++;
            position++;

            // The first ad goes before the item whose count reaches firstAdIndex. The pending flag
            // is cleared even when canShow refuses, so a refused first slot is not retried.
            if (firstAdPending && itemsSinceAd >= firstAdIndex) {
                firstAdPending = false;
                boolean shouldShowAd = AdManager.getInstance().canShow(adParams, validAdsCount);
                if (shouldShowAd) {
                    addAdItem(list);
                    validAdsCount++;
                    position++;
                } else {
                    reportAdFillFail(firstAdIndex, interval, adPosition);
                }
            } else if (!firstAdPending && secondAdPending && itemsSinceAd >= adPosition - 1) {
                secondAdPending = false;
                boolean shouldShowAd = AdManager.getInstance().canShow(adParams, validAdsCount);
                if (shouldShowAd) {
                    addAdItem(list);
                    validAdsCount++;
                    position++;
                } else {
                    reportAdFillFail(firstAdIndex, interval, adPosition);
                }
            } else if (!firstAdPending && !secondAdPending && itemsSinceAd >= interval - 1) {
                boolean shouldShowAd = AdManager.getInstance().canShow(adParams, validAdsCount);
                if (shouldShowAd) {
                    addAdItem(list);
                    validAdsCount++;
                    position++;
                } else {
                    reportAdFillFail(firstAdIndex, interval, adPosition);
                }
            }

            // The item is added after any ad, so each ad sits just before the item that triggered
            // it.
            list.add(item);
        }

        return list;
    }

    /**
     * The tracker report is sent even when no listener or ad slot is present; the listener map
     * needs both.
     */
    public final void reportAdFillFail(int firstAdIndex, int interval, int adPosition) {
        // Track event
        AdEventTracker.getInstance().reportFillFail(adParams, firstAdIndex, interval, adPosition, position);
        // Invoke callback
        if (params == null || params.mAdListener == null || adParams == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("ad_id", adParams.getId());
        map.put("ad_first_pos", firstAdIndex);
        map.put("ad_follow_sep", interval);
        map.put("ad_follow_pos", adPosition);
        params.mAdListener.onDPAdFillFail(map);
    }

    public final void notifyRequestFail(int code, String msg, FeedResponse resp) {
        if (params == null || params.mListener == null) {
            return;
        }
        // With no response there is no request id, so the listener gets a null map.
        if (resp == null) {
            params.mListener.onDPRequestFail(code, msg, null);
            Logger2.log(TAG, "onDPRequestFail: code = " + code + ", msg = " + msg);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("req_id", resp.getRequestId());
        params.mListener.onDPRequestFail(code, msg, map);
        Logger2.log(TAG, "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
    }

    /**
     * Bind parameters to presenter.
     */
    public void bind(DPWidgetNewsParams params, String channel, NewsLogger feedCallback, boolean hasMore, Map<String, Object> extras) {
        // Stores widget settings only; setAdParams reads params, channel and extras, so this must
        // run before it to build a slot.
        this.hasMore = hasMore;
        this.feedCallback = feedCallback;
        this.channel = channel;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public void attachView(NewsTabView view) {
        // A response held while no view was attached is released at once to the new view.
        super.attachView(view);
        EventBus.getInstance().register(cacheListener);
        if (pendingResponse != null) {
            handler.sendEmptyMessage(MSG_FIRST_AD);
        }
    }

    /**
     * Load more news.
     */
    public void loadMore(String category, int feedType) {
        requestNews(false, category, feedType);
    }

    /**
     * Set ad parameters.
     */
    public void setAdParams(AdSlot adParams) {
        // With no slot given, one is built from the widget params and an ad is requested right
        // away. The width is the screen width in dp minus padding on both sides: 360 dp and
        // padding 16 give 328.
        if (adParams == null && params != null) {
            // Build ad params from the widget params
            this.adParams = AdSlot.create(params.mScene)
                    .setCodeId(params.mNewsListAdCodeId)
                    .setExtras(extras)
                    .setRequestId(params.hashCode())
                    .setCategory(channel)
                    .setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())) - params.mPadding * 2)
                    .setHeight(0);
            AdManager.getInstance().requestAd(2, this.adParams, params == null ? null : params.mAdListener);
        } else {
            // A null argument with no params leaves adParams null, and adId then keeps its
            // previous value.
            this.adParams = adParams;
        }

        if (this.adParams != null) {
            adId = this.adParams.getId();
        }
    }

    public final void notifyRequestSuccess(FeedResponse resp) {
        if (params == null || params.mListener == null) {
            return;
        }

        // A missing or empty response is reported as failure code -3, even though the request
        // itself succeeded.
        if (resp == null) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            Logger2.log(TAG, "onDPRequestFail: code = -3, msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<FeedItem> items = resp.getItems();
        if (items == null || items.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            Logger2.log(TAG, "onDPRequestFail: code = -3, msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }

        // One map per item; a fresh map is made after each add so entries do not share state.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        for (FeedItem data : items) {
            map.put("req_id", resp.getRequestId());
            map.put("group_id", data.getGroupId());
            map.put("title", data.getTitle());
            map.put("video_duration", data.getVideoDuration());
            map.put("video_size", data.getSize());
            map.put("category", data.getCategory());
            if (data.getAuthor() != null) {
                map.put("author_name", data.getAuthor().getName());
            }
            map.put("content_type", data.getContentType());
            map.put("is_stick", data.isSticky());
            map.put("cover_list", data.getCoverList());
            list.add(map);
            map = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(list);
        for (int i = 0; i < list.size(); i++) {
            Logger2.log(TAG, "onDPRequestSuccess i = " + i + ", map = " + list.get(i).toString());
        }
    }

    /**
     * Request news list (with load state management).
     */
    public final void requestNews(boolean refresh, String category, int feedType) {
        // Calls made while a request is in flight or a response is held are dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        if (refresh) {
            Logger2.log(TAG, "onDPRefreshStart");
            if (params != null && params.mListener != null) {
                params.mListener.onDPRefreshStart();
            }
        }
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.log(TAG, "onDPRequestStart");
        }
        int type;
        String action;
        // The type (0 open, 1 refresh, 2 load more) is what RequestState.page records, not the
        // page counter.
        if (firstLoad) {
            type = 0;
            action = "open";
            page = 1;
        } else if (refresh) {
            type = 1;
            action = "refresh";
            page += 1;
        } else {
            type = 2;
            action = "loadmore";
        }

        String personalRecommendCategory = null;
        // The ad-derived category is sent only when personal recommendation is set to 1 and the
        // category is "__all__".
        if (SettingsManager.getInstance().getPersonalRecommend() == 1 && category != null && category.equals("__all__")) {
            personalRecommendCategory = AdManager.getInstance().getAdCategory(adParams);
        }

        RequestCallback<FeedResponse> callback = new RequestCallback<FeedResponse>() {
            @Override
            public void onError(int errorCode, String msg, @Nullable FeedResponse resp) {
                Logger2.log(TAG, "news error: " + errorCode + ", " + msg);
                requesting = false;
                if (feedCallback != null) {
                    // Inside the callback, hashCode() is the callback's own, which matches the key
                    // used when the request began.
                    RequestState state = obtainRequestState(hashCode());
                    removeRequestState(hashCode());
                    feedCallback.logFeedLoad(state.elapsedSinceStart(), state.page, hasMore ? 1 : 0, errorCode, params.mScene);
                }
                if (view != null) {
                    // A null list tells the view the load failed.
                    view.onChannelsLoaded(refresh, null);
                }

                notifyRequestFail(errorCode, msg, resp);
            }

            @Override
            public void onSuccess(FeedResponse response) {
                firstLoad = false;
                Logger2.log(TAG, "news response: " + response.getItems().size());
                requesting = false;
                // A refresh restarts ad placement and drops any response still held from before.
                if (refresh) {
                    firstAdPending = true;
                    secondAdPending = true;
                    itemsSinceAd = 0;
                    pendingResponse = null;
                }

                if (feedCallback != null) {
                    RequestState state = obtainRequestState(hashCode());
                    removeRequestState(hashCode());
                    feedCallback.logFeedLoad(state.elapsedSinceStart(), state.page, hasMore ? 1 : 0, 0, params.mScene);
                }

                // Hold the list until the first ad is ready or the delay has passed.
                if (!AdUtils.isBlank(category) && firstAdPending && !AdManager.getInstance().canShow(adParams, 0)) {
                    pendingResponse = new PendingResponse(refresh, response);
                    requesting = true;
                    handler.sendEmptyMessageDelayed(MSG_FIRST_AD, AdConfig.getInstance().getWaitInterval() + 500L);
                } else {
                    // No wait is needed, so the listener is dropped and the list is built with
                    // whatever ads can be shown now.
                    EventBus.getInstance().unregister(cacheListener);
                    requesting = false;
                    if (view != null) {
                        view.onChannelsLoaded(refresh, buildItemList(response.getItems()));
                    }
                }

                notifyRequestSuccess(response);
            }
        };
        // Marked just before the fetch so elapsedSinceStart measures the request itself.
        obtainRequestState(callback.hashCode()).markStart().setPage(type);
        RequestBuilder builder = RequestBuilder.create()
                .setAdCategory(personalRecommendCategory)
                .setCategory(category)
                .setAction(action)
                .setPage(page);

        // Type 2 asks for "single_feed"; type 1 sends the builder as it is.
        if (feedType == 2) {
            FeedApi.getInstance().fetchStream(callback, builder.setFeedType("single_feed").setScene(params.mScene), extras);
        } else if (feedType == 1) {
            FeedApi.getInstance().fetchStream(callback, builder.setScene(params.mScene), extras);
        }
    }

    public final void removeRequestState(int key) {
        requestStates.remove(key);
    }

    public void refresh(String category, int feedType) {
        requestNews(true, category, feedType);
    }

    public final void addAdItem(List<Object> list) {
        // Restarts the spacing count at each inserted ad.
        itemsSinceAd = 0;
        list.add(new FeedFooter());
    }

    @Override
    public void detachView() {
        super.detachView();
        // Every pending message is dropped, but pendingResponse is kept so attachView can deliver
        // it later.
        EventBus.getInstance().unregister(cacheListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MSG_FIRST_AD) {
            // Removing queued copies makes a delayed release that follows an event-driven one a
            // no-op.
            handler.removeMessages(MSG_FIRST_AD);
            // Cleared even when nothing is delivered, so a new request can begin.
            requesting = false;
            if (view != null && pendingResponse != null) {
                Logger2.log(TAG, "news msg: first ad come");
                view.onChannelsLoaded(pendingResponse.refresh, buildItemList(pendingResponse.response.getItems()));
                pendingResponse = null;
            }
        }
    }

    /**
     * Keeps a held response with its refresh flag, so the view gets the same refresh signal when
     * it is finally delivered.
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
     * Timing and load type for one request, filled by markStart and setPage before the fetch and
     * read once by the callback.
     */
    public static class RequestState {

        public long startTime;
        public int page;

        public RequestState() {
        }

        public RequestState markStart() {
            // elapsedRealtime is monotonic, so clock changes do not skew the measured duration.
            startTime = SystemClock.elapsedRealtime();
            return this;
        }

        public RequestState setPage(int page) {
            this.page = page;
            return this;
        }

        public long elapsedSinceStart() {
            return SystemClock.elapsedRealtime() - startTime;
        }
    }
}
