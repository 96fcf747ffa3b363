/*
 * Drives a vertical video feed: builds each open, refresh or load-more request, filters and tags
 * the returned items, and gives the view a list with ad slots inserted at spacings read from
 * SettingsManager. When the first slot is due but the primary ad cannot be shown yet, the batch
 * waits in pendingFirstAd until a main-looper message releases it, either after a timeout or as
 * soon as itemListener sees an ItemEvent for the primary ad's id. isRequesting is shared by the
 * request path, the held batch and onMessage, so one request runs until its batch is rendered or
 * fails. Outcomes also go to the drawParams listeners.
 */
package draw;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import events.ItemEvent;
import app.feed.FeedItem;
import app.ad.AdConfig;
import ad.AdEventTracker;
import ad.AdManager;
import ad.AdSlot;
import app.settings.SettingsManager;
import app.bridge.LiveServiceBridge;
import app.api.ErrorMessages;
import app.api.FeedApi;
import app.api.RequestCallback;
import app.support.AdUtils;
import app.support.JsonUtils;
import app.support.Logger2;
import app.support.MessageHandler;
import api.RequestBuilder;
import app.response.FeedResponse;
import mvp.BasePresenter;

/*
 * draw 信息流 presenter
 */
public class DrawPresenter extends BasePresenter<FeedPlayer> implements MessageHandler.HandlerCallback {


    private final static String TAG = "DrawPresenter";
    /**
     * Single message code, used both for the timed release of a held batch and for the immediate
     * release posted by itemListener.
     */
    private final static int MSG_WHAT = 1;
    /**
     * Added on top of AdConfig's wait interval before a held batch is released without the ad.
     */
    private final static long WAIT_DELAY = 500;

    private AdSlot primaryAd;
    private AdSlot secondaryAd;
    private AdSlot tertiaryAd;
    /**
     * needFirstAd and needSecondAd track which ad slot buildItemList places next; both are set
     * back to true by each refresh response.
     */
    private boolean needFirstAd = true;
    private boolean needSecondAd = true;
    private String entrance;
    private long timestamp;
    /**
     * Batch counter: sent with each request, stamped on every item of a successful response, then
     * incremented.
     */
    private int sequence = 0;

    private String category;
    /**
     * Selected items as a JSON array of gid and score; the next request sends it once and clears
     * it.
     */
    private JSONArray selectedItems;

    private MessageHandler mHandler;

    /**
     * Blocks overlapping requests; stays true while a batch is held for the first ad and is
     * cleared on render, on error or in onMessage.
     */
    private boolean isRequesting = false;
    private DPWidgetDrawParams drawParams;
    /**
     * Items counted since the last ad placeholder; reset by addAdPlaceholder and on refresh, and
     * carried across load-more batches so spacing continues.
     */
    private int itemsSinceAd = 0;
    /**
     * Running index over items and placed ads, starting at -1 so the first item counts as 0;
     * reported on fill failure.
     */
    private int adIndex = -1;

    private int contentType;
    private Map<String, Object> extraParams;
    /**
     * Makes the next request an 'open'; cleared by the first successful response, not by an error.
     */
    private boolean isFirstLoad = true;
    private boolean hasMore = true;
    /**
     * Set when loadRefresh had to wait for AdConfig, so loadRefreshAfterInit can replay the
     * refresh.
     */
    private boolean refreshPending = false;

    /**
     * Refresh info sent with each request: the item count in the view, load-more calls since the
     * last refresh, the request id of that refresh, and comma-separated positions of items that
     * need them.
     */
    private int positionCount;
    private int loadMoreCount;
    private String positions;
    private String requestIds;

    private PendingFeedResult pendingFirstAd;
    /**
     * Id of the primary ad slot, compared with ItemEvent feed ids to release a held batch early.
     */
    private String feedId;
    private String query;

    public DrawPresenter() {
        // Messages are handled on the main looper, so onMessage and the view refresh it performs
        // run on the UI thread.
        mHandler = new MessageHandler(Looper.getMainLooper(), this);
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Renders an externally supplied list as a refresh, using the same first-ad gate as onSuccess
     * but holding the batch for a fixed 800 ms instead of the configured wait.
     */
    public void onItemsLoaded(List<FeedItem> items) {
        boolean isCustom = AdUtils.isCustomType(contentType);
        if (contentType != 2 && !isCustom && needFirstAd && !AdManager.getInstance().canShow(primaryAd, 0)) {
            pendingFirstAd = new PendingFeedResult(true, false, items);
            mHandler.sendEmptyMessageDelayed(MSG_WHAT, 800L);
        } else {
            // Clearing isRequesting here lets the next request start.
            isRequesting = false;
            if (view != null) {
                view.refresh(0, true, false, buildItemList(items));
            }
        }
    }

    public void setAdModels(AdSlot primaryAd, AdSlot secondaryAd, AdSlot tertiaryAd) {
        this.primaryAd = primaryAd;
        if (primaryAd != null) {
            // With a null primary slot feedId keeps its previous value; if it was never set,
            // itemListener never matches.
            feedId = primaryAd.getId();
        }
        this.secondaryAd = secondaryAd;
        this.tertiaryAd = tertiaryAd;
    }

    @Override
    public void attachView(FeedPlayer view) {
        super.attachView(view);
        // Registered on attach and removed in detachView; requestFeed also re-registers or
        // unregisters it as batches are held or rendered.
        EventBus.getInstance().register(itemListener);
    }

    /**
     * When AdConfig asks to wait, only the start time is recorded and the refresh is deferred to
     * loadRefreshAfterInit; otherwise the refresh request goes out at once and the wait state is
     * reset.
     */
    public void loadRefresh(final boolean isInitHit) {
        if (AdConfig.getInstance().needWait()) {
            AdConfig.getInstance().startWait(SystemClock.elapsedRealtime());
            Logger2.info(TAG, "loadRefresh: need wait");
            refreshPending = true;
        } else {
            requestFeed(true, isInitHit, false);
            refreshPending = false;
            AdConfig.getInstance().reset();
            Logger2.info(TAG, "loadRefresh: no need wait");
        }
    }

    public void loadRefreshAfterInit() {
        // refreshPending is cleared after loadRefresh returns, so it ends false even if that call
        // started another wait.
        if (refreshPending) {
            loadRefresh(false);
            refreshPending = false;
            Logger2.info(TAG, "loadRefreshAfterInit: restart refresh");
        } else {
            Logger2.info(TAG, "loadRefreshAfterInit: no need refresh");
        }
    }

    public void loadMore(boolean isInitHit) {
        // Stops once the last successful response reported no more data.
        if (!hasMore) {
            return;
        }
        requestFeed(false, false, isInitHit);
    }

    private void requestFeed(final boolean refresh, boolean isInitHit, final boolean loadMore) {
        // Only an open request, neither refresh nor load more, mutes the view; both callbacks
        // unmute it.
        if (!refresh && !loadMore && view != null) {
            view.setMuted(true);
        }
        // A call made while a request runs or a batch is held returns here.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPRequestStart(null);
            Logger2.info(TAG, "onDPRequestStart");
        }

        // The first call sends 'open' whatever the flags; later calls send 'refresh' or
        // 'loadmore'.
        String action = isFirstLoad ? "open" : (refresh ? "refresh" : "loadmore");

        String primaryAdIds = null;
        String secondaryAdIds = null;
        String tertiaryAdIds = null;
        String selectedItemsString = null;
        // Content type 2 sends no ad ids or selected items and instead asks the server to include
        // ads.
        if (contentType != 2) {
            primaryAdIds = AdManager.getInstance().getAdIds(primaryAd);
            // Selected items are sent once and then dropped.
            if (selectedItems != null && selectedItems.length() > 0) {
                selectedItemsString = selectedItems.toString();
                selectedItems = null;
            }
            // For content type 0, secondary and tertiary ad ids are added only when
            // SettingsManager holds a last selected or last refresh id other than -1.
            if (contentType == 0) {
                if (SettingsManager.getInstance().getLastSelectedId() != -1) {
                    secondaryAdIds = AdManager.getInstance().getAdIds(secondaryAd);
                }
                if (SettingsManager.getInstance().getLastRefreshId() != -1) {
                    tertiaryAdIds = AdManager.getInstance().getAdIds(tertiaryAd);
                }
            }
        }

        // A first load counts as a refresh for the refresh info.
        boolean isRequestRefresh = isFirstLoad || refresh;

        if (isRequestRefresh) {
            loadMoreCount = 0;
            requestIds = null;
            positions = null;
            // Needs an attached view: view is read here, in the else branch and for setPosition
            // without a null check.
            positionCount = isFirstLoad ? view.getState() : 0;
            // On the first load, positions lists indexes of items already in the view that need a
            // position; example: items at 0 and 2 give '0,2,' trimmed to '0,2'.
            if (isFirstLoad && view.getState() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < view.getState(); i++) {
                    Object item = view.getItem(i);
                    if (item instanceof FeedItem) {
                        FeedItem entry = (FeedItem) item;
                        if (entry.needsPosition()) {
                            sb.append(i);
                            sb.append(",");
                        }
                    }
                }
                positions = sb.toString();
                if (positions != null && positions.endsWith(",")) {
                    positions = positions.substring(0, positions.length() - 1);
                }
            }
        } else {
            // Load more keeps requestIds and positions from earlier responses and sends the
            // current item count.
            loadMoreCount++;
            positionCount = view.getState();
        }
        final boolean finalIsRequestRefresh = isRequestRefresh;
        FeedApi.getInstance().fetchStream(new RequestCallback<FeedResponse>() {

            @Override
            public void onSuccess(FeedResponse result) {
                if (view != null) {
                    view.setMuted(false);
                }
                // Cleared on any success, even with a null result, so the next request is no
                // longer 'open'.
                isFirstLoad = false;
                // A null result counts as error -3 for both the view and the listener.
                if (result == null) {
                    isRequesting = false;
                    if (view != null) {
                        view.refresh(-3, refresh, loadMore, null);
                    }
                    notifyRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
                } else {
                    // Without the live service, live items are removed from the response list in
                    // place, so the view, the held batch and the listener all see the filtered
                    // list.
                    if (!LiveServiceBridge.INSTANCE.isLiveInited()) {
                        Logger2.warn(TAG, "live not inited, filter live data, origin data size = " + result.getItems().size());
                        Iterator<FeedItem> it = result.getItems().iterator();
                        while (it.hasNext()) {
                            FeedItem entry = it.next();
                            if (entry.isLive()) {
                                it.remove();
                            }
                        }
                        Logger2.warn(TAG, "live not inited, filter live data, after data size = " + result.getItems().size());
                    }
                    hasMore = result.isHasMore();
                    if (view != null) {
                        view.setPlaying(hasMore);
                    }
                    // Only refresh and first-load responses replace requestIds; load more keeps
                    // the id of the refresh that started the run.
                    if (finalIsRequestRefresh) {
                        requestIds = result.getRequestId();
                    }
                    int position;
                    // An empty batch keeps the previous positions.
                    if (!result.getItems().isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        // On load more, positions continue from the view size; example: with 10
                        // items shown and the first and third batch items needing positions,
                        // positions becomes '10,12'.
                        position = (refresh || view == null) ? 0 : view.getState();
                        for (FeedItem entry : result.getItems()) {
                            if (entry != null) {
                                entry.setPosition(sequence);
                                if (entry.needsPosition()) {
                                    sb.append(position);
                                    sb.append(",");
                                }
                            }
                            // Null entries still advance position so later indexes match the list.
                            position++;
                        }
                        positions = sb.toString();
                        if (positions != null && positions.endsWith(",")) {
                            positions = positions.substring(0, positions.length() - 1);
                        }
                    }
                    // Advances once per successful non-null response, after this batch has been
                    // stamped.
                    sequence++;
                    Logger2.info(TAG, "FeedApi.onApiSuccess: " + result.getItems().size());
                    // A refresh restarts ad placement: both first and second slots are due again,
                    // the spacing count restarts and any held batch is dropped.
                    if (refresh) {
                        needFirstAd = true;
                        needSecondAd = true;
                        itemsSinceAd = 0;
                        pendingFirstAd = null;
                    }
                    boolean isCustom = AdUtils.isCustomType(contentType);
                    // Holds the batch when ads are placed locally, the first slot is still due and
                    // the primary ad cannot be shown at index 0; isRequesting stays true until
                    // onMessage renders it.
                    if (contentType != 2 && !isCustom && needFirstAd && !AdManager.getInstance().canShow(primaryAd, 0)) {
                        pendingFirstAd = new PendingFeedResult(refresh, loadMore, result.getItems());
                        if (view != null) {
                            // Re-registered so an ItemEvent for feedId can release the held batch
                            // before the timeout.
                            EventBus.getInstance().unregister(itemListener);
                            EventBus.getInstance().register(itemListener);
                        }
                        // Example: a 1000 ms wait interval releases the batch after 1500 ms if no
                        // matching event comes first.
                        mHandler.sendEmptyMessageDelayed(MSG_WHAT, AdConfig.getInstance().getWaitInterval() + WAIT_DELAY);
                    } else {
                        // Nothing is held, so the listener is no longer needed.
                        EventBus.getInstance().unregister(itemListener);
                        isRequesting = false;
                        if (view != null) {
                            view.refresh(0, refresh, loadMore, buildItemList(result.getItems()));
                        }
                    }
                    // The listener is told of success even while the batch is still held.
                    notifyRequestSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable FeedResponse result) {
                Logger2.info(TAG, "FeedApi.onApiFailure: " + code + ", " + msg);
                if (view != null) {
                    view.setMuted(false);
                }
                // isFirstLoad is left set, so a retry after an error is still sent as 'open'.
                isRequesting = false;
                if (view != null) {
                    view.refresh(code, refresh, loadMore, null);
                }
                notifyRequestFail(code, msg, result);
            }
        }, RequestBuilder.create()
                .setAction(action)
                .setPrimaryAdIds(primaryAdIds)
                .setSelectedItems(selectedItemsString)
                .setCategory(category)
                .setEntrance(entrance)
                .setQuery(query)
                .setSecondaryAdIds(secondaryAdIds)
                .setTertiaryAdIds(tertiaryAdIds)
                .setIncludeAd(contentType == 2)
                .setDrawContentType(contentType == 100 ? 2 : drawParams.mDrawContentType)
                .setPosition(view.getPosition())
                .setTimeAndSequence(timestamp, sequence)
                .setRefreshInfo(new RequestBuilder.RequestRefreshInfo(loadMoreCount, requestIds, positionCount, positions))
                .setAdFlag(isInitHit ? "1" : "0")
        	, extraParams);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Copies the batch into a view list, inserting an ad placeholder before an item when a slot
     * becomes due; needFirstAd, needSecondAd, itemsSinceAd and adIndex persist across calls, so
     * spacing continues over load-more batches. Returns null for null input and a plain copy for
     * custom types and type 2.
     */
    public List<Object> buildItemList(List<FeedItem> feedItems) {
        if (feedItems == null) {
            return null;
        }
        boolean hasNoAd = contentType == 2;
        if (!AdUtils.isCustomType(contentType) && !hasNoAd) {
            // getCardSpacing gives the first slot, getCardMargin the second and getCardPadding
            // every later one; the later two are compared minus 1 because the item placed right
            // after an ad is not counted.
            int firstAdItemIndex = SettingsManager.getInstance().getCardSpacing();
            int secondAdItemIndex = SettingsManager.getInstance().getCardPadding();
            int thirdAdItemIndex = SettingsManager.getInstance().getCardMargin();
            List<Object> items = new ArrayList<>();
            // adCount is per call and is passed to canShow as the ad's index within this batch.
            int adCount = 0;
            for (FeedItem item : feedItems) {
                itemsSinceAd++;
                adIndex++;
                // Worked example with 3, 5 and 4: the first ad goes before item 3, the second
                // before item 7 and later ones before items 10, 13 and so on, giving i1 i2 AD i3
                // i4 i5 i6 AD i7 i8 i9 AD i10.
                if (needFirstAd && itemsSinceAd >= firstAdItemIndex) {
                    needFirstAd = false;
                    if (AdManager.getInstance().canShow(primaryAd, adCount)) {
                        addAdPlaceholder(items);
                        adCount++;
                        adIndex++;
                    } else {
                        // When the first ad cannot show, the slot is still marked done and the
                        // count is not reset, so the second-slot check applies from the next item.
                        reportAdFillFail(firstAdItemIndex, secondAdItemIndex, thirdAdItemIndex);
                    }
                } else if (!needFirstAd && needSecondAd && itemsSinceAd >= thirdAdItemIndex - 1) {
                    needSecondAd = false;
                    if (AdManager.getInstance().canShow(primaryAd, adCount)) {
                        addAdPlaceholder(items);
                        adCount++;
                        adIndex++;
                    } else {
                        reportAdFillFail(firstAdItemIndex, secondAdItemIndex, thirdAdItemIndex);
                    }
                } else if (!needFirstAd && !needSecondAd && itemsSinceAd >= secondAdItemIndex - 1) {
                    if (AdManager.getInstance().canShow(primaryAd, adCount)) {
                        addAdPlaceholder(items);
                        adCount++;
                        adIndex++;
                    } else {
                        reportAdFillFail(firstAdItemIndex, secondAdItemIndex, thirdAdItemIndex);
                    }
                }
                items.add(item);
            }
            return items;
        }
        // Custom types and type 2 get no local ad slots.
        List<Object> items = new ArrayList<>();
        for (FeedItem item : feedItems) {
            items.add(item);
        }
        return items;
    }

    /**
     * Reports the failure to AdEventTracker with the running adIndex, and, when the host ad
     * listener and primary slot exist, to that listener as a map of the ad id and the three
     * spacing values.
     */
    private void reportAdFillFail(int firstAdItemIndex, int secondAdItemIndex, int thirdAdItemIndex) {
        AdEventTracker.getInstance().reportFillFail(primaryAd, firstAdItemIndex, secondAdItemIndex, thirdAdItemIndex, adIndex);
        if (drawParams != null && drawParams.mAdListener != null && primaryAd != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", primaryAd.getId());
            map.put("ad_first_pos", firstAdItemIndex);
            map.put("ad_follow_sep", secondAdItemIndex);
            map.put("ad_follow_pos", thirdAdItemIndex);
            drawParams.mAdListener.onDPAdFillFail(map);
        }
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    private void addAdPlaceholder(List<Object> items) {
        // Every placed ad restarts the spacing count.
        itemsSinceAd = 0;
        // A Placeholder is used when AdUtils finds ad code ids in drawParams, otherwise a Marker.
        if (AdUtils.hasAdCode(drawParams == null ? null : drawParams.mAdCodeId, drawParams == null ? null : drawParams.mNativeAdCodeId)) {
            items.add(new Placeholder());
        } else {
            items.add(new Marker());
        }
    }

    /**
     * Releases a held batch early: on an ItemEvent whose feed id matches the primary slot, it
     * cancels the timed message, unregisters itself and posts the message for immediate handling.
     */
    private EventListener itemListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ItemEvent) {
                ItemEvent evt = (ItemEvent) event;
                if (feedId != null && feedId.equals(evt.getFeedId())) {
                    mHandler.removeMessages(MSG_WHAT);
                    EventBus.getInstance().unregister(this);
                    mHandler.sendEmptyMessage(MSG_WHAT);
                }
            }
        }
    };

    /**
     * Stores the selected items as gid and score JSON for the next request and shows them in the
     * view at once; ignored without a view or with a null or empty list.
     */
    public void reportSelectedItems(List<FeedItem> selectedItems) {
        if (view == null || selectedItems == null || selectedItems.isEmpty()) {
            return;
        }
        this.selectedItems = JsonUtils.createArray();
        for (FeedItem item : selectedItems) {
            JSONObject obj = JsonUtils.createObject();
            JsonUtils.putString(obj, "gid", String.valueOf(item.getGroupId()));
            JsonUtils.putNumber(obj, "score", item.getScore());
            this.selectedItems.put(obj);
        }
        view.refresh(0, true, true, buildItemList(selectedItems));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removing all handler messages drops any timed release, so a held batch is not rendered
        // after detach.
        EventBus.getInstance().unregister(itemListener);
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isMoreAvailable() {
        return hasMore;
    }

    public String getRequestIds() {
        return requestIds;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_WHAT:
                mHandler.removeMessages(MSG_WHAT);
                isRequesting = false;
                if (view != null && pendingFirstAd != null) {
                    Logger2.info(TAG, "FeedApi.onApiSuccess: first ad come");
                    view.refresh(0, pendingFirstAd.refresh, pendingFirstAd.loadMore, buildItemList(pendingFirstAd.items));
                    pendingFirstAd = null;
                }
                break;
        }
    }

    /**
     * A null or empty item list, including a response whose items were all live and filtered out,
     * is reported as failure -3.
     */
    private void notifyRequestSuccess(FeedResponse result) {
        if (drawParams == null || drawParams.mListener == null) {
            return;
        }
        if (result == null) {
            drawParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            Logger2.info(TAG, "onDPRequestFail: code = -3, msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<FeedItem> feedItems = result.getItems();
        if (feedItems == null || feedItems.isEmpty()) {
            drawParams.mListener.onDPRequestFail(-3, ErrorMessages.getErrorMessage(-3), null);
            Logger2.info(TAG, "onDPRequestFail: code = -3, msg = " + ErrorMessages.getErrorMessage(-3));
            return;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        // A fresh map is created after each add so every item has its own entry.
        Map<String, Object> map = new HashMap<>();
        for (FeedItem item : feedItems) {
            map.put("req_id", result.getRequestId());
            map.put("group_id", item.getGroupId());
            map.put("title", item.getTitle());
            map.put("video_duration", item.getVideoDuration());
            map.put("video_size", item.getSize());
            map.put("category", item.getCategory());
            map.put("author_name", item.getSource());
            map.put("content_type", item.getContentType());
            map.put("is_stick", item.isSticky());
            map.put("cover_list", item.getCoverList());
            mapList.add(map);
            map = new HashMap<>();
        }
        drawParams.mListener.onDPRequestSuccess(mapList);
        for (int i = 0; i < mapList.size(); i++) {
            Logger2.info(TAG, "onDPRequestSuccess i = " + i + ", map = " + mapList.get(i).toString());
        }
    }

    /**
     * Attaches the response's request id only when a result is present.
     */
    private void notifyRequestFail(int code, String message, FeedResponse result) {
        if (drawParams == null || drawParams.mListener == null) {
            return;
        }
        if (result == null) {
            drawParams.mListener.onDPRequestFail(code, message, null);
            Logger2.info(TAG, "onDPRequestFail: code = " + code + ", msg = " + message);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("req_id", result.getRequestId());
        drawParams.mListener.onDPRequestFail(code, message, map);
        Logger2.info(TAG, "onDPRequestFail: code = " + code + ", msg = " + message + ", map = " + map.toString());
    }

    /**
     * A response held until the first ad is ready, with the flags needed to render it as the same
     * refresh or load more.
     */
    private static class PendingFeedResult {
        List<FeedItem> items;
        boolean loadMore;
        boolean refresh;

        public PendingFeedResult(boolean refresh, boolean loadMore, List<FeedItem> items) {
            this.items = items;
            this.loadMore = loadMore;
            this.refresh = refresh;
        }
    }
}
