/*
 * Loads grid feed pages through FeedApi, mixes FeedFooter ad placeholders into them and hands the
 * result to the attached GridDataView. setRequestParams and setAdSlot must run first, since
 * requestData reads params.mScene and the ad checks use adSlot. A successful page is delivered at
 * once unless the first ad is still needed and not yet showable. In that case the page is parked
 * in pendingResponse and released by message 1 on a main-looper handler, sent either by
 * adLoadListener or after a timeout. Ad placement counters carry over across pages.
 */
package app.grid;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetGridParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.RequestBuilder;

import app.ad.AdConfig;
import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;
import app.feed.FeedFooter;
import app.feed.FeedItem;
import app.response.FeedResponse;
import app.settings.SettingsManager;
import app.support.Logger2;
import app.support.MessageHandler;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;

import events.ItemEvent;

import ad.AdEventTracker;
import ad.AdManager;
import ad.AdSlot;

import mvp.BasePresenter;

public class GridPresenter extends BasePresenter<GridDataView> implements MessageHandler.HandlerCallback {
    /**
     * Stays true for the whole request, including any wait for the first ad. While it is true,
     * further requestData calls are dropped.
     */
    public boolean loading = false;
    public MessageHandler handler;
    public AdSlot adSlot;
    public String category;
    public DPWidgetGridParams params;
    public String pageKey;
    /**
     * True until the first placement slot is reached. It is cleared even when no ad could be shown
     * there.
     */
    public boolean needFirstAd = true;
    /**
     * After the first ad slot, one follow slot applies, and then the repeating separation.
     */
    public boolean needFollowAd = true;
    public int itemCount = 0;
    /**
     * Starts at -1 so the first item gets index 0. It is incremented for every item and every
     * placeholder, is not reset on refresh, and is reported with fill failures.
     */
    public int adOffset = -1;
    public boolean firstRequest = true; // 是否第一次请求
    /**
     * Holds a page back while waiting for the first ad. It is cleared on refresh or on delivery.
     */
    public PendingResponse pendingResponse;

    public GridPresenter() {
        handler = new MessageHandler(Looper.getMainLooper(), this);
    }

    public EventListener adLoadListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // 当前广告位加载完成后下发等待中的数据
            if (event instanceof ItemEvent) {
                ItemEvent e = (ItemEvent) event;
                // category is the ad slot id set in setAdSlot, so events for other slots are
                // ignored. The queued timeout is dropped and an immediate message 1 is sent, so
                // delivery still runs on the main looper. The listener unregisters itself.
                if (category == null || !category.equals(e.getFeedId())) {
                    return;
                }
                handler.removeMessages(1);
                EventBus.getInstance().unregister(this);
                handler.sendEmptyMessage(1);
            }
        }
    };

    public void setRequestParams(DPWidgetGridParams params, String pageKey) {
        this.params = params;
        this.pageKey = pageKey;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
        if (adSlot != null) {
            // A null slot leaves the previous category in place.
            this.category = adSlot.getId();
        }
    }

    @Override
    public void attachView(GridDataView view) {
        super.attachView(view);
        EventBus.getInstance().register(adLoadListener);
    }

    /**
     * 加载更多数据
     */
    public void loadData(boolean loadMore) {
        requestData(false, false, loadMore);
    }

    /**
     * 刷新数据
     */
    public void refreshData(boolean preload) {
        requestData(true, preload, false);
    }

    /**
     * 请求数据
     */
    public final void requestData(final boolean isRefresh, boolean preload, final boolean isLoadMore) {
        if (loading) {
            return;
        }
        loading = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            Logger2.log("GridPresenter", "onDPRequestStart");
        }
        String action;
        // Only a successful response clears firstRequest, so a failed first attempt is sent again
        // with the action "open".
        if (firstRequest) {
            action = "open";
        } else {
            action = isRefresh ? "refresh" : "loadmore";
        }
        // params must be non-null by this point, because the request builder reads params.mScene
        // without a check. The preload flag is sent as "1" or "0".
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                firstRequest = false;
                Logger2.log("GridPresenter", "grid response: " + response.getItems().size());
                // A refresh starts placement over: the first ad is required again and any parked
                // older page is dropped.
                if (isRefresh) {
                    needFirstAd = true;
                    needFollowAd = true;
                    itemCount = 0;
                    pendingResponse = null;
                }
                // 首位广告未就绪时延迟下发数据，等待广告加载
                if (needFirstAd && !AdManager.getInstance().canShow(adSlot, 0)) {
                    pendingResponse = new PendingResponse(isRefresh, isLoadMore, response);
                    // The timeout is the configured wait interval plus 500 ms. loading stays true
                    // until onMessage runs.
                    handler.sendEmptyMessageDelayed(1, AdConfig.getInstance().getWaitInterval() + 500L);
                } else {
                    EventBus.getInstance().unregister(adLoadListener);
                    loading = false;
                    if (view != null) {
                        view.onGridData(0, isRefresh, isLoadMore, insertAdsIntoList(response.getItems()));
                    }
                }
                // Reported on every success, whether the page was delivered or parked.
                reportRequestSuccess(response);
            }

            @Override
            public void onError(int code, String message, @Nullable FeedResponse out) {
                Logger2.log("GridPresenter", "grid error: " + code + ", " + message);
                loading = false;
                if (view != null) {
                    view.onGridData(code, isRefresh, isLoadMore, null);
                }
                reportRequestFail(code, message, out);
            }
        }, RequestBuilder.create()
                .setAction(action)
                .setScene(params.mScene).setCategory(pageKey)
                .setPreload(preload ? "1" : "0"), null);
    }

    public final void reportRequestFail(int code, String msg, FeedResponse response) {
        if (params != null && params.mListener != null) {
            // The request id is passed along only when the error carried a response.
            if (response == null) {
                params.mListener.onDPRequestFail(code, msg, null);
                Logger2.log("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("req_id", response.getRequestId());
                params.mListener.onDPRequestFail(code, msg, map);
                Logger2.log("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
            }
        }
    }

    /**
     * Called once for each placement slot that could not be filled. The tracker also receives
     * adOffset, while the ad listener gets a map only when both the listener and adSlot exist.
     */
    public final void reportAdFillFail(int firstPos, int followSep, int followPos) {
        AdEventTracker.getInstance().reportFillFail(adSlot, firstPos, followSep, followPos, adOffset);
        if (params != null && params.mAdListener != null && adSlot != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adSlot.getId());
            map.put("ad_first_pos", firstPos);
            map.put("ad_follow_sep", followSep);
            map.put("ad_follow_pos", followPos);
            params.mAdListener.onDPAdFillFail(map);
        }
    }

    public final void reportRequestSuccess(FeedResponse response) {
        if (params == null) {
            return;
        }
        if (params.mListener == null) {
            return;
        }
        // A null response or an empty item list becomes a failure callback with code -3, even
        // though the fetch itself succeeded.
        if (response == null) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            Logger2.log("GridPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<FeedItem> items = response.getItems();
        if (items == null || items.isEmpty()) {
            params.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            Logger2.log("GridPresenter", "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> obj = new HashMap<>();
        for (FeedItem item : items) {
            obj.put("req_id", response.getRequestId());
            obj.put("group_id", item.getGroupId());
            obj.put("title", item.getTitle());
            obj.put("video_duration", item.getVideoDuration());
            obj.put("video_size", item.getVideoSize());
            obj.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                obj.put("author_name", item.getAuthor().getName());
            }
            obj.put("content_type", item.getContentType());
            obj.put("is_stick", item.isSticky());
            obj.put("cover_list", item.getCoverList());
            list.add(obj);
            // A fresh map is made for each item; reusing one would make every list entry the same
            // object holding the last item's values.
            obj = new HashMap<>();
        }
        params.mListener.onDPRequestSuccess(list);
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            Logger2.log("GridPresenter", "onDPRequestSuccess i = " + i + ", map = " + map.toString());
        }
    }

    @Override
    public void detachView() {
        // Removing all queued messages means a parked page is never delivered after detach.
        super.detachView();
        EventBus.getInstance().unregister(adLoadListener);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 1) {
            // Clearing any other queued message 1, together with the pendingResponse null check
            // below, keeps a page from being delivered twice.
            handler.removeMessages(1);
            loading = false;
            if (view != null && pendingResponse != null) {
                Logger2.log("GridPresenter", "FeedApi.onApiSuccess: first ad come");
                view.onGridData(0, pendingResponse.isRefresh, pendingResponse.isLoadMore, insertAdsIntoList(pendingResponse.response.getItems()));
                pendingResponse = null;
            }
        }
    }

    /**
     * Thresholds come from the image settings, or from the video settings for card style 2. A
     * placeholder goes before the item at which the active threshold is reached, and itemCount is
     * reset to 0 before that item is added. For example, with first=3 and next=5: items 1–2 pass,
     * and item 3 reaches 3 and gets an ad placed before it. Items 4–7 then count 1–4, so item 7
     * reaches next−1=4 and gets the follow ad. After that the test is itemCount ≥ sep−1.
     */
    public final List<Object> insertAdsIntoList(List<FeedItem> items) {
        if (items == null) {
            return null;
        }
        int adInsertFirst = SettingsManager.getInstance().getImageSpacing();
        int adInsertSep = SettingsManager.getInstance().getImagePadding();
        int adInsertNext = SettingsManager.getInstance().getImageMargin();
        if (params != null && params.mCardStyle == 2) {
            adInsertFirst = SettingsManager.getInstance().getVideoSpacing();
            adInsertSep = SettingsManager.getInstance().getVideoPadding();
            adInsertNext = SettingsManager.getInstance().getVideoMargin();
        }
        List<Object> hybridList = new ArrayList<>();
        int loadedAdCount = 0;
        for (FeedItem item : items) {
            itemCount++;
            adOffset++;
            if (needFirstAd && itemCount >= adInsertFirst) {
                needFirstAd = false;
                // loadedAdCount is the index of the requested ad within this page only; it
                // restarts at 0 on each call.
                if (AdManager.getInstance().canShow(adSlot, loadedAdCount)) {
                    addAdPlaceholder(hybridList);
                    loadedAdCount++;
                    adOffset++;
                } else {
                    reportAdFillFail(adInsertFirst, adInsertSep, adInsertNext);
                }
            } else if (!needFirstAd && needFollowAd && itemCount >= adInsertNext - 1) {
                needFollowAd = false;
                if (AdManager.getInstance().canShow(adSlot, loadedAdCount)) {
                    addAdPlaceholder(hybridList);
                    loadedAdCount++;
                    adOffset++;
                } else {
                    reportAdFillFail(adInsertFirst, adInsertSep, adInsertNext);
                }
            } else if (!needFirstAd && !needFollowAd && itemCount >= adInsertSep - 1) {
                // If the fill fails here, itemCount is not reset, so each following item checks
                // again and reports again until an ad can be shown.
                if (AdManager.getInstance().canShow(adSlot, loadedAdCount)) {
                    addAdPlaceholder(hybridList);
                    loadedAdCount++;
                    adOffset++;
                } else {
                    reportAdFillFail(adInsertFirst, adInsertSep, adInsertNext);
                }
            }
            hybridList.add(item);
        }
        return hybridList;
    }

    public final void addAdPlaceholder(List<Object> list) {
        itemCount = 0; // 插入广告位后重新计数，方便后续计算位置
        FeedFooter item = new FeedFooter();
        list.add(item);
    }

    /**
     * Snapshot of a successful page plus the refresh and load-more flags it was requested with.
     */
    public static class PendingResponse {

        public boolean isRefresh;
        public boolean isLoadMore;
        public FeedResponse response;

        public PendingResponse(boolean isRefresh, boolean isLoadMore, FeedResponse response) {
            this.isRefresh = isRefresh;
            this.isLoadMore = isLoadMore;
            this.response = response;
        }
    }
}
