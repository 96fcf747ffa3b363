/*
 * Hosts a vertical feed of videos and ads inside a fragment. initViews builds the refresh layout,
 * error view, adapter and VerticalViewPager. onActivityCreated resolves the category and registers
 * the ad slots. initData then fills the adapter from the bound request, a pooled preload item or
 * cached items, or asks the presenter to refresh, and presenter results come back through
 * refresh(code, isRefresh, isCachedData, list). Each page selection runs onPageChanged, which
 * activates the matching holder, loads more near the tail and preloads the neighbour in the scroll
 * direction. The network listener and the main-looper handler share the cache-fallback flags
 * (isLoadingMore, hasLoadedMore, wasNetworkOff), which coordinate reconnects, slow first renders
 * and the first real result.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.act.DPReportActivity;
import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.core.view.DPDrawGuideView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.VerticalViewPager;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout2;
import com.bytedance.sdk.dp.core.vod.DPVodManager;
import com.bytedance.sdk.dp.proguard.dislike.DislikeDialog;

import ad.AdManager;
import ad.AdModel;
import ad.AdSlot;
import api.DislikeRequest;
import mvp.BaseFragment2;
import mvp.BasePresenter;
import base.BaseFragment;
import app.bridge.LiveServiceBridge;
import app.bridge.RedHelper;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import app.network2.DrawVideoCache;
import app.api.RequestCallback;
import app.config.DrawConfig;
import app.storage.AppContext;
import app.storage.DebugUtils;
import app.storage.LuckListeners;
import draw.BaseDrawHolder;
import draw.CacheRepository;
import draw.DrawPresenter;
import draw.FeedPlayer;
import draw.FeedRequestBuilder;
import draw.ItemPool;
import draw.Marker;
import draw.Placeholder;
import draw.RingtoneEventLogger;
import draw.VideoStateReporter;
import event.AwakeEvent;
import event.ItemEvent2;
import event.ItemEventBus;
import event.PreloadEvent;
import event.VideoChangeEvent;
import app.feed.FeedItem;
import app.feed.VideoMeta;
import net.NetworkListener;
import app.report2.ReportFragment;
import app.response.JsonResponse;
import app.settings.SettingsManager;
import stats.ReportHelper;
import app.support.AdUtils;
import utils.CacheManager;
import app.support.CategoryMapper;
import app.support.ConfigManager;
import app.support.DeviceInfo;
import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.MessageHandler;
import app.support.NetworkUtils;
import app.support.NumberFormatUtils;
import app.support.ToastUtils;
import viewbridge.DrawView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawLayoutUtils extends BaseFragment2 implements MessageHandler.HandlerCallback, FeedPlayer {

    /**
     * Request bound by bindFeedData, or null when the fragment opens without one. Readers in this
     * class check it for null before reading items, params or scene.
     */
    @Nullable
    public FeedRequestBuilder feedData;
    /**
     * Content type copied from the request. Several of its values (0, 2, 3, 4, 10, 12, 13, 100)
     * switch load, report and ad behaviour throughout this class, and 0 is the default when
     * nothing is bound.
     */
    public int mode = 0;
    public DrawCommentAdapter adapter;
    public DislikeDialog dislikeDialog;
    public DrawCommentFragment commentFragment;
    public ReportFragment reportFragment;
    /**
     * Set true when the report fragment hides and false when it shows. While it is true,
     * onFragmentResume does not resume the active holder; onPageChanged also passes it to
     * setActiveHolder.
     */
    public boolean needRefresh = false;
    /**
     * Set in initViews only when the red widget supplies a view; the guide's onShow then adds a
     * tip toast.
     */
    public boolean hasAd = false;

    /**
     * Epoch milliseconds of the last onVisible. onItemUpdated turns it into the first-switch
     * duration once and then sets it to -1, so later updates report nothing.
     */
    public long startTime = -1L;
    /**
     * Shows the progress bar while the adapter is empty and hides it once any item exists. It does
     * nothing while the host activity is missing or finishing.
     */
    public DataSetObserver emptyObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
                if (adapter.getCount() > 0) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Called by the global receiver on connectivity changes, and once from initData with the same
     * old and new type. When offline it shows the empty view only if the old type was 0 and the
     * adapter is empty. It then queues message 101 two seconds ahead, so a reconnect within that
     * window removes it before the network-error toast appears.
     */
    public final NetworkListener networkObserver = new NetworkListener() {
        @Override
        public void onNetworkChanged(int oldType, int newType) {
            if (!NetworkUtils.isConnected(getHostContext())) {
                if (oldType != 0) {
                    errorView.setEmptyVisible(false);
                } else if (adapter != null && adapter.getCount() <= 0) {
                    errorView.setEmptyVisible(true);
                }
                mainHandler.sendEmptyMessageDelayed(101, 2000L);
                return;
            }
            mainHandler.removeMessages(101);
            // After handleDisconnected has swapped in cached items, a reconnect to a different
            // type loads more once, unless a result has already trimmed the cache. The flag stays
            // set while the new type is not a connected type.
            if (wasNetworkOff) {
                wasNetworkOff = !NetworkUtils.isConnectedType(newType);
                if (!hasLoadedMore && mode != 2 && oldType != newType) {
                    ((DrawPresenter) presenter).loadMore(true);
                }
            }
            errorView.setEmptyVisible(false);
            // Every connected type other than 1 shows the no_wifi tip, including initData's
            // startup call.
            if (newType != 1) {
                showToast(getHostResources().getString(R.string.ttdp_str_no_wifi_tip));
            }
            // Refreshes only on an actual type change with nothing in the adapter; initData's
            // equal-type call never reaches this.
            if (oldType != newType && adapter != null && adapter.getCount() <= 0
                    && NetworkUtils.isConnected(getHostContext()) && mode != 2) {
                ((DrawPresenter) presenter).loadRefresh(false);
            }
        }
    };
    /**
     * True while the pager shows fallback cache items (after a disconnect or a slow first render).
     * With it set, the next non-empty presenter result trims the cached tail once, and dislikes go
     * to CacheRepository. Only a non-empty result clears it.
     */
    public boolean isLoadingMore = false;
    /**
     * Filled once in onActivityCreated from CacheRepository. It is the fallback content for
     * disconnects and slow renders, and getTitle labels its members "cache_video".
     */
    public final List<FeedItem> cacheList = new ArrayList<>();
    /**
     * Stays "null" until a fallback happens, then becomes "disconnected" or "render_slow". It is
     * reported as the group value for cache_video switches.
     */
    public String cacheReason = "null";
    public VideoStateReporter adHelper;
    public String category;
    public String scene;
    /**
     * Marks that cache items were forced in while offline. onPageSelected and the network listener
     * use it to pull fresh items once connectivity returns.
     */
    public boolean wasNetworkOff = false;

    /**
     * Static, so every instance shares the last measured size. The values are -1 until
     * refreshScreenSize runs in initViews.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    /**
     * True while an ad or dislike dialog is up; onStateChanged then leaves paging untouched.
     */
    public boolean isDislikeShowing = false;
    /**
     * The first resume reports the first request item with the real mode; later resumes report
     * null and -1.
     */
    public boolean firstReport = true;
    /**
     * Keeps page 0 from activating before the fragment is resumed. onPageChanged ignores position
     * 0 while this is set and the fragment is not resumed. The first resume clears it and replays
     * page 0. A refresh sets it again, and only activating a DrawVideoHolder clears it.
     */
    public boolean pendingFirstLoad = true;
    /**
     * Snapshot of the personal-recommend setting. onFragmentResume reloads when it differs, and
     * the privacy_setting action re-snapshots just before opening the settings page.
     */
    public int privacyVersion = SettingsManager.getInstance().getPersonalRecommend();
    /**
     * The slow-render timer is armed at most once for the life of the fragment.
     */
    public boolean slowRenderChecked = false;
    /**
     * Set when a result trims the cache, so that happens once; setAwakeData resets it before
     * loading awake items.
     */
    public boolean hasLoadedMore = false;
    /**
     * onItemUpdated reports the first switch only once; this latch stays set afterwards.
     */
    public boolean isFirstShown = false;

    /**
     * Filled by DPReportActivity's result callback and held until onReportResult shows the
     * matching toast and clears the pending flag.
     */
    public boolean reportPending = false;
    public boolean reportSuccess = false;

    /**
     * Delivers delayed messages 100 and 101 to onMessage on the main thread. setAwakeData and
     * onRelease clear every queued message.
     */
    public MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper(), this);
    /**
     * Last position given to onPageChanged. It picks the item for reports, page info and the
     * dislike report, and onTopSlide checks it.
     */
    public int currentPosition;

    public RingtoneEventLogger statsTracker = new RingtoneEventLogger();

    /**
     * Request position from bindFeedData, forwarded unchanged to reports, the adapter and the
     * comment fragment.
     */
    public int index;
    /**
     * Group id of the request's first item when that item is local, otherwise 0. It becomes the
     * presenter's timestamp and the adapter host's getTimestamp value.
     */
    public long groupId;
    public boolean isResumed;
    public String awakeData;
    /**
     * Assigned lazily in insertNextItem to the request's own items list (the same object), so
     * items appended there also appear in feedData.items.
     */
    public List<FeedItem> cachedItems;
    /**
     * Item taken from ItemPool in initData. getTitle compares by identity, not equality, to label
     * it preload_video.
     */
    public FeedItem preloadItem;
    /**
     * Items parsed from awake JSON; getTitle labels them outside_video.
     */
    public List<FeedItem> awaitItems;
    public ProgressBar progressBar;
    public VerticalViewPager viewPager;
    public DPWidgetDrawParams drawParams;
    public DPErrorView errorView;
    public DPDrawGuideView guideView;
    public TextView pageInfoView;
    /**
     * Created in onActivityCreated if absent. It checks between resume and pause in mode 0 and
     * reports activation on page selection.
     */
    public app.storage.ReportHelper nativeAdManager;
    /**
     * The three ad slots are null until initAdRequests runs in onActivityCreated; updateCategory
     * re-sends them to the presenter and adapter.
     */
    public AdSlot feedAdParams;
    public AdSlot bannerAdParams;
    public AdSlot drawAdParams;
    public DrawView adProvider;
    /**
     * Set by the adapter host's onRefresh. Once true, message 100 no longer replaces the feed with
     * cached items.
     */
    public boolean hasUserScrolled = false;

    /**
     * Copies type, channel and position into fields, and the first item's group id when that item
     * is local. buildPresenter and initViews read these copies, so a call after they run does not
     * reach an existing presenter or adapter.
     */
    public void bindFeedData(@NonNull FeedRequestBuilder feedRequest) {
        feedData = feedRequest;
        mode = feedRequest.type;
        scene = feedRequest.channel;
        index = feedRequest.position;
        if (feedRequest.hasItems()) {
            FeedItem preloadVideo = feedData.items.get(0);
            if (preloadVideo != null && preloadVideo.isLocal()) {
                groupId = preloadVideo.getGroupId();
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Registering here and unregistering in onFragmentPause limits network callbacks to the
        // resumed period.
        isResumed = true;
        DPGlobalReceiver.register(networkObserver);
        // onPageChanged skipped page 0 before resume, so the first resume replays it.
        if (pendingFirstLoad) {
            pendingFirstLoad = false;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                onPageChanged(0);
            }
        } else {
            // Later resumes only resume the active holder, and not while the report page is
            // tracked or needRefresh is set.
            if (adapter != null && reportFragment == null && !needRefresh) {
                adapter.resumeActive();
            }
        }
        if (nativeAdManager != null && mode == 0) {
            nativeAdManager.startCheck(scene);
        }
        // Loads only when connected, the adapter is empty, mode is not 2, and the request brought
        // no items of its own.
        if (NetworkUtils.isConnected(getHostContext())) {
            if (adapter != null && adapter.getCount() <= 0 && mode != 2 && presenter != null) {
                if (feedData == null || !feedData.hasItems()) {
                    ((DrawPresenter) presenter).loadRefresh(false);
                }
            }
        }
        // 个性化推荐状态变更需要刷新
        if (mode != 2 && privacyVersion != SettingsManager.getInstance().getPersonalRecommend()) {
            if (presenter != null) {
                ((DrawPresenter) presenter).loadRefresh(false);
            }
            privacyVersion = SettingsManager.getInstance().getPersonalRecommend();
        }

        FeedItem item = null;
        if (feedData != null && feedData.hasItems()) {
            item = feedData.items.get(0);
        }
        // Nothing is reported until updateCategory has set the category and drawParams exists.
        if (category != null && drawParams != null) {
            if (firstReport) {
                ReportHelper.reportDrawShow(
                        category, item, mode, scene, index, feedData == null ? null : feedData.params);
                firstReport = false;
            } else {
                ReportHelper.reportDrawShow(
                        category, null, -1, scene, index, feedData == null ? null : feedData.params);
            }
        }

    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        isResumed = false;
        // Paused holders and ad checks stop here; onFragmentResume restarts them.
        DPGlobalReceiver.unregister(networkObserver);

        if (adapter != null) {
            adapter.pauseActive();
        }
        if (nativeAdManager != null) {
            nativeAdManager.stopCheck();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Starts the clock that onItemUpdated uses for the first-switch duration.
        startTime = System.currentTimeMillis();
    }

    /**
     * Runs before paging away from index. It acts only when the current item is in the request's
     * own list, and then posts a VideoChangeEvent for that item. If the first non-ad FeedItem
     * after it is not yet in the list, that item is appended and sent as next; otherwise next is
     * null. Example: list [A], adapter A, ad, B: B is appended and the event carries A and B.
     * Calling again at A finds B present and sends null.
     */
    public final void insertNextItem(int index) {
        if (cachedItems == null) {
            // Aliases the request list only once; later calls reuse whatever list was captured.
            cachedItems = feedData == null ? null : feedData.items;
        }
        Object origin = adapter.getItemAt(index);
        if (origin instanceof FeedItem && cachedItems != null && !cachedItems.isEmpty()) {
            boolean isFound = false;
            for (FeedItem item : cachedItems) {
                if (item != null && item.getGroupId() == ((FeedItem) origin).getGroupId()) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) return;

            VideoChangeEvent changeEvent = new VideoChangeEvent();
            changeEvent.setItem(((FeedItem) origin));

            FeedItem next = null;
            List<Object> items = adapter.getItems();
            // Ads are skipped, so next is the nearest following non-ad FeedItem, or null when none
            // follows.
            for (int i = index + 1; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof FeedItem && !((FeedItem) item).isAd()) {
                    next = (FeedItem) item;
                    break;
                }
            }

            // When next is null the first search's true value is kept, which makes setNext receive
            // null.
            if (next != null) {
                isFound = false;
                for (FeedItem item : cachedItems) {
                    if (item != null && item.getGroupId() == next.getGroupId()) {
                        isFound = true;
                        break;
                    }
                }
            }
            if (!isFound && next != null) {
                cachedItems.add(next);
            }
            changeEvent.setNext(isFound ? null : next);
            EventBus.getInstance().post(changeEvent);
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns null before initViews creates the adapter.
        return adapter != null ? adapter.getItemAt(position) : null;
    }

    /**
     * Builds a new report fragment on each call; viewPager must already exist because its current
     * item is read. onShow pauses playback and forgets the tracked fragment; onHide resumes
     * playback and tracks it, which together with needRefresh blocks onStateChanged and
     * canBackPress.
     */
    public final ReportFragment obtainReportFragment() {
        ReportFragment fragment = ReportFragment.newInstance(isSupportFragment())
                .setDrawParams(drawParams)
                .setReportSource(viewPager.getCurrentItem())
                .setReportListener(new ReportFragment.ReportListener() {
                    @Override
                    public void onShow(BaseFragment source) {
                        needRefresh = false;
                        if (adapter != null) {
                            adapter.pauseActive();
                        }
                        if (source instanceof ReportFragment) {
                            if (reportFragment != null) {
                                reportFragment = null;
                            }
                        }
                    }

                    @Override
                    public void onHide(BaseFragment source) {
                        needRefresh = true;
                        if (adapter != null) {
                            adapter.resumeActive();
                        }
                        if (source instanceof ReportFragment) {
                            reportFragment = (ReportFragment) source;
                        }
                    }

                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            // Uses the application context when no host activity is attached, so
                            // the toast can still show.
                            ToastUtils.show(getHostActivity() == null ? AppContext.getContext() : getHostActivity(), getHostResources().getString(R.string.ttdp_report_success_tip));
                        } else {
                            ToastUtils.show(getHostActivity() == null ? AppContext.getContext() : getHostActivity(), getHostResources().getString(R.string.ttdp_report_fail_tip));
                        }
                    }
                });

        // The report targets the item at currentPosition, and only when it is a FeedItem.
        if (adapter != null) {
            Object item = adapter.getItemAt(currentPosition);
            if (item instanceof FeedItem) {
                FeedItem video = (FeedItem) item;
                fragment.setGroup(category, video);
            }
        }
        return fragment;
    }

    @Override
    @NonNull
    public Fragment getReportFragment() {
        // Support-library variant; getReportFragment2 returns the framework fragment of a
        // separately built instance.
        return obtainReportFragment().getFragment();
    }

    @Nullable
    @Override
    public android.app.Fragment getReportFragment2() {
        return obtainReportFragment().getFragment2();
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Copies this fragment's current state into a new presenter. Fields that change later reach it
     * only through updateCategory, which re-sends the entrance and the ad slots.
     */
    public DrawPresenter buildPresenter() {
        DrawPresenter presenter = new DrawPresenter();
        presenter.setDrawParams(drawParams);
        presenter.setAdModels(feedAdParams, bannerAdParams, drawAdParams);
        presenter.setContentType(mode);
        presenter.setEntrance(category);
        presenter.setCategory(scene);
        presenter.setQuery(feedData == null ? null : feedData.scene);
        presenter.setExtraParams(feedData == null ? null : feedData.params);
        presenter.setTimestamp(groupId);
        return presenter;
    }

    /**
     * The debug text view exists only when reportSource is a ViewGroup; otherwise pageInfoView
     * stays null and updatePageInfo does nothing.
     */
    public final void findAdContainer() {
        if (reportSource instanceof ViewGroup) {
            pageInfoView = DebugUtils.addDebugTextView((ViewGroup) reportSource);
        }
    }

    /**
     * Writes position and count, for example "3/10" at position 3 of 10, then the cell type and
     * whether big and small ads are attached. Any throwable is swallowed, so the overlay never
     * interrupts paging.
     */
    public final void updatePageInfo() {
        try {
            if (pageInfoView != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(currentPosition);
                sb.append("/");
                sb.append(adapter.getCount());
                pageInfoView.setText(sb.toString());

                Object item = adapter.getItemAt(currentPosition);
                if (item instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) item;
                    pageInfoView.append("\n");
                    pageInfoView.append("cellType=" + feedItem.getCellType());

                    FeedItem bigAd = feedItem.getBigAd();
                    FeedItem smallAd = feedItem.getSmallAd();
                    pageInfoView.append("\n");
                    pageInfoView.append("大插屏：" + (bigAd == null ? "无" : "有") + "，小插屏：" + (smallAd == null ? "无" : "有"));
                }
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Without an activity, the sizes come from the application context. Otherwise they come from
     * the default display, measured to include system-bar areas where the platform allows.
     */
    public final void refreshScreenSize() {
        if (getHostActivity() == null) {
            DrawLayoutUtils.screenWidth = DisplayUtils.getScreenWidth(AppContext.getContext());
            DrawLayoutUtils.screenHeight = DisplayUtils.getScreenHeight(AppContext.getContext());
            return;
        }
        Display display = getHostActivity().getWindowManager().getDefaultDisplay();
        int w;
        int h;
        //For API level 17 or bigger,use getRealMetrics
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics display1 = new DisplayMetrics();
            display.getRealMetrics(display1);
            w = display1.widthPixels;
            h = display1.heightPixels;
        } else {
            // Below API 17 the hidden raw-size methods are reached by reflection; if they are
            // absent or fail, the plain getWidth and getHeight values are used.
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                w = (Integer) mGetRawW.invoke(display);
                h = (Integer) mGetRawH.invoke(display);
            } catch (Exception ex) {
                w = display.getWidth();
                h = display.getHeight();
            }
        }
        DrawLayoutUtils.screenHeight = h;
        DrawLayoutUtils.screenWidth = w;
    }

    /**
     * Ignored while the host is finishing or in mode 2; otherwise the presenter reloads without
     * the back-refresh flag.
     */
    @Override
    public void refresh() {
        if (getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (mode != 2) {
                ((DrawPresenter) presenter).loadRefresh(false);
            }
        }
    }

    @Override
    public void refresh(int code, boolean isRefresh, boolean isCachedData, List feedItemList) {
        // Codes -4 and -1 show a retry toast, but only for live results; cached data stays quiet.
        if ((code == -4 || code == -1) && !isCachedData) {
            ToastUtils.show(getHostActivity(),
                    getHostResources().getString(R.string.ttdp_str_network_error_retry));
        }
        if (isRefresh && drawParams != null && drawParams.mListener != null) {
            // The embedder's listener runs inside try/catch so that a failure in its code cannot
            // abort the adapter update below.
            try {
                drawParams.mListener.onDPRefreshFinish();
                Logger2.info("DPDrawFragment", "onDPRefreshFinish");
            } catch (Throwable throwable) {
                Logger2.error("DPDrawFragment", "error occurred: IDPDrawListener.onDPRefreshFinish()", throwable);
            }
        }
        refreshLayout.setRefreshing(false);
        // While fallback cache items are shown, the first non-empty result drops every item after
        // the current page, so fresh items follow what the user is watching. Example: 8 cached
        // items at position 2 keep positions 0 to 2. The size returned by removeItemsFrom is
        // logged with the cache size.
        final boolean trimCache = isLoadingMore && feedItemList != null && !feedItemList.isEmpty() && !hasLoadedMore;
        if (trimCache) {
            // 一次刷新周期内，仅进行一次缓存数据的状态更新
            hasLoadedMore = true;
            int size = adapter.removeItemsFrom(currentPosition + 1);
            statsTracker.logPrestrainDelete(((DrawPresenter) presenter).getRequestIds(), cacheList.size(), size);
        }
        if (isRefresh) {
            // Re-arms the page-0 deferral until a video holder is activated.
            pendingFirstLoad = true;
            boolean autoChange = feedItemList != null && !feedItemList.isEmpty();
            if (autoChange) {
                // In the trimmed case the runnable runs at once and skips the ad refresh, and the
                // new items are appended after the current page. Otherwise replaceItems swaps the
                // whole list and receives the runnable.
                final boolean loadingMore = trimCache;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!loadingMore && adapter.getItems() != null) {
                            try {
                                for (Object item : adapter.getItems()) {
                                    if (item instanceof FeedItem && (((FeedItem) item).getBigAd() != null || ((FeedItem) item).getSmallAd() != null)) {
                                        ((FeedItem) item).refreshAd();
                                    }
                                }
                            } catch (Throwable e) {
                                // ignore
                            }
                        }
                        // 自动跳转到 0 位
                        if (viewPager.getCurrentItem() != 0) {
                            viewPager.setCurrentItem(0, false);
                        }
                    }
                };
                if (loadingMore) {
                    runnable.run();
                    adapter.addItems(feedItemList);
                } else {
                    adapter.replaceItems(feedItemList, runnable);
                }
                if (viewPager.getCurrentItem() == 0) {
                    // 当前已在 0 位，需要主动触发 Active 和上报
                    onPageChanged(viewPager.getCurrentItem());
                }
            }
        } else if (feedItemList != null && !feedItemList.isEmpty()) {
            // Load-more results are appended; an empty list changes nothing.
            adapter.addItems(feedItemList);
        }

        if (adapter != null) {
            // The empty view follows the final count, whichever branch ran.
            errorView.setEmptyVisible(adapter.getCount() <= 0);
        }
        // Only a non-empty result leaves fallback mode, so an empty reply keeps cache items and
        // flags in place.
        if (feedItemList != null && !feedItemList.isEmpty()) {
            isLoadingMore = false;
            wasNetworkOff = false;
        }

        // Runs only when the request had no items of its own, in modes 3, 4, 10, 12 and 13. The
        // first video FeedItem in the adapter is posted; ads and other entries are passed over.
        if (feedData != null && !feedData.hasItems() && adapter.getCount() != 0) {
            // 通知列表中的首个视频
            if (mode == 3 || mode == 12 || mode == 13 || mode == 4 || mode == 10) {
                FeedItem item = null;
                for (Object obj : adapter.getItems()) {
                    if (obj instanceof FeedItem && ((FeedItem) obj).isVideo()) {
                        item = (FeedItem) obj;
                        break;
                    }
                }
                if (item != null) {
                    EventBus.getInstance().post(new ItemEvent2(item));
                }
            }
        }

        // Refreshes the debug overlay to the new count.
        updatePageInfo();
    }

    /**
     * Registers and requests three ad slots. Code ids come from drawParams, or from the request's
     * category and title fields when drawParams is absent; mode 100 or content type 2 switches to
     * the live ids. Type 4 with the native id is used when AdUtils accepts the pair, otherwise
     * type 1. The request id is drawParams' hash code, which destroy later releases.
     */
    public final void initAdRequests() {
        String adCodeId = drawParams == null ? (feedData == null ? "" : feedData.category) : drawParams.mAdCodeId;
        String nativeAdCodeId = drawParams == null ? (feedData == null ? "" : feedData.title) : drawParams.mNativeAdCodeId;
        if (mode == 100 && drawParams != null) {
            adCodeId = drawParams.mLiveAdCodeId;
            nativeAdCodeId = drawParams.mLiveNativeAdCodeId;
        }
        if (drawParams != null && drawParams.mDrawContentType == 2) {
            adCodeId = drawParams.mLiveAdCodeId;
            nativeAdCodeId = drawParams.mLiveNativeAdCodeId;
        }
        int adType = 1;
        if (AdUtils.isReadyWithIds(adCodeId, nativeAdCodeId)) {
            adType = 4;
            adCodeId = nativeAdCodeId;
        }

        // The offset passes through DrawAdHolder2.computeBottomOffset before reaching the slot.
        int offset = drawParams != null ? drawParams.mAdOffset : 0;
        int requestId = drawParams != null ? drawParams.hashCode() : 0;
        feedAdParams = AdSlot.create(scene).setCodeId(adCodeId).setRequestId(requestId)
                .setCategory(category).setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())))
                .setExtras(feedData == null ? null : feedData.params).setOffset(DrawAdHolder2.computeBottomOffset(offset));
        AdManager.getInstance().register(adType, feedAdParams, drawParams == null ? null : drawParams.mAdListener);
        // Modes AdUtils does not allow get their feed slot hidden before the request is sent.
        if (!AdUtils.isReadyForCode(mode)) {
            AdManager.getInstance().hideAd(feedAdParams, 0);
        }
        AdManager.getInstance().requestAd(adType, feedAdParams, drawParams == null ? null : drawParams.mAdListener);

        // Widths multiply before dividing, so a 360 dp screen gives 360*4/5 = 288 for this slot
        // and 360*2/3 = 240 for the next.
        bannerAdParams = AdSlot.create(scene).setCodeId(DrawConfig.getInstance().getPrimaryAdCode())
                .setRequestId(requestId).setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(getHostContext())) * 4 / 5) //widthDp
                .setExtras(feedData == null ? null : feedData.params).setCategory(category);
        AdManager.getInstance().requestAd(6, bannerAdParams, drawParams == null ? null : drawParams.mAdListener);

        drawAdParams = AdSlot.create(scene).setCodeId(DrawConfig.getInstance().getSecondaryAdCode())
                .setRequestId(requestId).setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(getHostContext())) * 2 / 3) //widthDp
                .setExtras(feedData == null ? null : feedData.params).setCategory(category);
        AdManager.getInstance().requestAd(2, drawAdParams, drawParams == null ? null : drawParams.mAdListener);
    }

    /**
     * Acts only when offline with a non-empty cache. It swaps the adapter contents for the cache,
     * drops the request's own item list, and enters fallback mode with reason "disconnected". It
     * returns true so setAwakeData skips loading awake items.
     */
    public final boolean handleDisconnected() {
        if (!NetworkUtils.isConnected(getHostContext()) && !cacheList.isEmpty()) {
            if (adapter != null) {
                adapter.clear();
                adapter.addItems(cacheList);
            }
            if (feedData != null && feedData.items != null) {
                feedData.items = null;
            }
            isLoadingMore = true;
            wasNetworkOff = true;
            cacheReason = "disconnected";
            return true;
        }
        return false;
    }

    public final void onPageChanged(int position) {
        // Page 0 before the first resume is deferred; onFragmentResume replays it.
        if (position == 0 && !isResumed && pendingFirstLoad) {
            return;
        }
        // Armed once, only outside fallback mode, on page 0 with a video head item and a positive
        // interval. Message 100 then fires after that interval unless onRelease or setAwakeData
        // clears the queue.
        if (!slowRenderChecked && !isLoadingMore && adapter.getCount() > 0 && position == 0) {
            slowRenderChecked = true;
            Object headItem = adapter.getItemAt(0);
            if (headItem instanceof FeedItem && ((FeedItem) headItem).isVideo()) {
                long duration = SettingsManager.getInstance().getRefreshInterval();
                if (duration > 0) {
                    mainHandler.sendEmptyMessageDelayed(100, duration);
                }
            }
        }

        currentPosition = position;
        // Scans only the pager's attached children, matching each holder's own position against
        // the selected one; the first match becomes active.
        int count = viewPager.getChildCount();
        Object newItem = adapter.getItemAt(position);
        BaseDrawHolder holder;
        View itemView;
        for (int i = 0; i < count; i++) {
            itemView = viewPager.getChildAt(i);
            if (itemView.getTag() instanceof BaseDrawHolder) {
                holder = (BaseDrawHolder) itemView.getTag();
                if (position == holder.getPosition()) {
                    if (adapter != null) {
                        adapter.setActiveHolder(position, holder, needRefresh);
                    }
                    if (holder instanceof DrawVideoHolder) {
                        // A non-video holder at the selected page leaves the deferral flag set.
                        pendingFirstLoad = false;
                    }
                    break;
                }
            }
        }
        if (newItem instanceof FeedItem) {
            // Posted even when no holder matched, as long as the adapter has a FeedItem there.
            ItemEventBus.getInstance().withItem((FeedItem) newItem).post();
        }
    }

    /**
     * Position 0 keeps the given offset. Other positions use the video-ad setting, or 20 when it
     * is zero or less, plus 16 on a tall screen without a navigation bar. Example: setting 0 on
     * such a screen gives 36.
     */
    public static int computeOffset(int pos, int offset) {
        int baseOffset = 20;
        return pos == 0 ? offset :
                (SettingsManager.getInstance().getVideoAdEnabled() <= 0 ? baseOffset
                        : SettingsManager.getInstance().getVideoAdEnabled())
                        + (DeviceInfo.isTallScreen() && !DeviceInfo.hasNavigationBar() ? 16 : 0);
    }

    /**
     * Moves forward, or back one step from the last page. Example: 5 items at index 4 go to 3. A
     * single item is only rebound. insertNextItem runs first, so its event describes the page
     * being left.
     */
    public final void scrollToNext() {
        int pageIndex = viewPager.getCurrentItem();
        insertNextItem(pageIndex);
        if (adapter.getCount() == 1) {
            adapter.notifyItemChanged(pageIndex);
        } else {
            int offset = pageIndex == adapter.getCount() - 1 ? -1 : 1;
            viewPager.setCurrentItem(pageIndex + offset);
            adapter.notifyItemChanged(pageIndex);
        }
    }

    public final void updateCategory() {
        // Falls back to the fixed category when the scene has no mapping, then pushes the result
        // into every slot, the presenter, the adapter, the native manager and the stats tracker.
        // It runs twice in onActivityCreated and again on each PreloadEvent.
        category = CategoryMapper.getPrimaryValue(scene);
        if (TextUtils.isEmpty(category)) {
            category = "hotsoon_video_detail_draw";
        }
        if (feedAdParams != null) {
            feedAdParams.setCategory(category);
        }
        if (bannerAdParams != null) {
            bannerAdParams.setCategory(category);
        }
        if (drawAdParams != null) {
            drawAdParams.setCategory(category);
        }
        if (presenter != null) {
            ((DrawPresenter) presenter).setEntrance(category);
            ((DrawPresenter) presenter).setAdModels(feedAdParams, bannerAdParams, drawAdParams);
        }
        if (adapter != null) {
            adapter.setQuery(category);
            adapter.setActionViews(feedAdParams, bannerAdParams, drawAdParams);
        }
        if (nativeAdManager != null) {
            nativeAdManager.setCategory(category);
        }
        if (statsTracker != null) {
            // Stats are reset before re-setup, so a category change starts a new tracking scope.
            statsTracker.resetPlaying();
            statsTracker.setup(scene, category, feedData == null ? null : feedData.params);
        }
    }

    /**
     * Only the holder at the pager's current item gets the ad dialog. An error clears the showing
     * flag and pages past the item.
     */
    public final void bindDislikeActions() {
        int count = viewPager.getChildCount();
        BaseDrawHolder holder;
        View params;
        for (int i = 0; i < count; i++) {
            params = viewPager.getChildAt(i);
            if (params.getTag() instanceof BaseDrawHolder) {
                holder = (BaseDrawHolder) params.getTag();
                if (viewPager.getCurrentItem() == holder.getPosition()) {
                    if (getHostActivity() != null) {
                        holder.showAdDialog(getHostActivity(), new AdModel.AdDialogCallback() {
                            @Override
                            public void onShow() {
                                isDislikeShowing = true;
                            }

                            @Override
                            public void onDismiss() {
                                isDislikeShowing = false;
                            }

                            @Override
                            public void onError(int code, String msg) {
                                isDislikeShowing = false;
                                scrollToNext();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void initViews(View view) {
        // Screen size is measured before any views are built; the values are static and shared
        // with other instances.
        refreshScreenSize();
        findAdContainer();
        int luckScene = DPLuck.SCENE_DRAW;
        // Any mode other than 0 uses the play-activity luck scene.
        if (mode != 0) {
            luckScene = DPLuck.SCENE_PLAY_ACTIVITY;
        }
        addLuckView(LuckListeners.getLuckView(getHostContext(), luckScene));

        // The red widget is added only in modes AdUtils allows, and only when it supplies a view.
        if (AdUtils.isAllowedForCode(mode)) {
            adProvider = RedHelper.getDrawView(getHostContext());
            if (adProvider != null) {
                if (adProvider.getView() != null) {
                    hasAd = true;
                    addLuckView(adProvider.getView());
                }
                adProvider.setListener(new DrawView.WidgetListener() {
                });
            }
        }
        // Created even when adProvider is null; the adapter host hands it to holders through
        // getHolderFactory.
        adHelper = new VideoStateReporter(adProvider);

        refreshLayout = (DPRefreshLayout2) findView(R.id.ttdp_draw_refresh);
        refreshLayout.setCustom(true);
        refreshLayout.setIsCanSecondFloor(false); // 禁用二楼
        refreshLayout.setRefreshEnable(false); // 禁用顶部刷新
        refreshLayout.setLoadEnable(true);
        // Bottom load is the only pull gesture left on; it requests more without the flag that
        // page selection passes.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((DrawPresenter) presenter).loadMore(false);
            }
        });
        refreshLayout.setSlideListener(new DPRefreshLayout2.OnSlideListener() {
            @Override
            public void onTopSlide() {
                // In mode 2, sliding up on the first page of a non-empty list shows the
                // no-more-data tip.
                if (mode == 2) {
                    boolean hasNotNoData = adapter != null && adapter.getCount() > 0;
                    boolean isLastItem = adapter != null && currentPosition == 0;
                    if (hasNotNoData && isLastItem) {
                        showToast(getHostResources().getString(R.string.ttdp_no_more_data_tip));
                    }
                }
            }

            @Override
            public void onBottomSlide() {
                if (mode == 2) {
                    boolean hasNotNoData = adapter != null && adapter.getCount() > 0;
                    boolean isLastItem = adapter != null
                            && (currentPosition + 1) == adapter.getCount();
                    // In mode 2, sliding down on the last page shows the tip only when the
                    // presenter reports no more data.
                    if (presenter != null && !((DrawPresenter) presenter).isMoreAvailable()
                            && hasNotNoData && isLastItem) {
                        showToast(getHostResources().getString(R.string.ttdp_no_more_data_tip));
                    }
                }
            }
        });

        progressBar = (ProgressBar) findView(R.id.ttdp_draw_progress);
        closeButton = (ImageView) findView(R.id.ttdp_draw_close);
        // Uses the plain close icon when the hot setting is off; otherwise the layout's icon
        // stays.
        if (!SettingsManager.getInstance().isShowHot()) {
            closeButton.setImageDrawable(getHostResources().getDrawable(R.drawable.ttdp_close));
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An embedder's close listener replaces finishing the activity; onDPClose is
                // called in both cases.
                if (drawParams != null && drawParams.mCloseListener != null) {
                    try {
                        drawParams.mCloseListener.onClick(v);
                    } catch (Throwable throwable) {
                        Logger2.error("DPDrawFragment", "error occurred: IDPDrawListener.mCloseListener.onClick()", throwable);
                    }
                } else {
                    if (getHostActivity() != null) {
                        getHostActivity().finish();
                    }
                }
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPClose();
                        Logger2.info("DPDrawFragment", "onDPClose");
                    } catch (Throwable throwable) {
                        Logger2.error("DPDrawFragment", "error occurred: IDPDrawListener.onDPClose()", throwable);
                    }
                }
            }
        });
        if (drawParams != null && drawParams.mIsHideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        errorView = (DPErrorView) findView(R.id.ttdp_draw_error_view);
        // Retry reloads only when online; otherwise it shows the no-network toast and keeps the
        // empty view.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(AppContext.getContext())) {
                    errorView.setEmptyVisible(false);
                    ((DrawPresenter) presenter).loadRefresh(false);
                } else {
                    ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });

        adapter = new DrawCommentAdapter(getHostContext(), feedData == null ? null : feedData.params);
        adapter.setOffset(mode);
        adapter.setCommentCount(index);
        adapter.setGroupId(scene);
        adapter.setQuery(category);
        adapter.setActionViews(feedAdParams, bannerAdParams, drawAdParams);
        adapter.setDrawParams(drawParams);
        adapter.setHost(new DrawCommentAdapter.AdapterHost() {
            @Override
            public void onRefresh() {
                // Marks user interaction before any early return, which also turns off the
                // slow-render fallback.
                hasUserScrolled = true;
                // Shows the guide once per fragment, on page 0, while active, and only when config
                // has not recorded it as shown and drawParams does not forbid it.
                if (viewPager != null && viewPager.getCurrentItem() == 0) {
                    if (!DrawLayoutUtils.this.isActive()) {
                        return;
                    }
                    if (ConfigManager.getInstance().isGuideShown()) {
                        return;
                    }
                    if (drawParams != null && !drawParams.mIsShowGuide) {
                        return;
                    }
                    try {
                        if (guideView == null) {
                            guideView = new DPDrawGuideView(DrawLayoutUtils.this.getHostContext());
                            guideView.setListener(new DPDrawGuideView.GuideListener() {
                                @Override
                                public void onShow() {
                                    if (hasAd) {
                                        String tip = getHostResources().getString(R.string.ttdp_red_first_tip);
                                        ToastUtils.show(DrawLayoutUtils.this.getHostContext(), tip);
                                    }
                                }
                            });
                            guideView.show(true,
                                    (ViewGroup) DrawLayoutUtils.this.reportSource);
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            }

            @Override
            public void onBind(VideoMeta meta) {
                // Replaces the video meta of the first adapter item whose meta id equals the new
                // one; an empty id matches nothing.
                try {
                    if (meta != null && adapter != null) {
                        int count = adapter.getCount();
                        for (int i = 0; i < count; i++) {
                            Object obj = adapter.getItemAt(i);
                            if (obj instanceof FeedItem && ((FeedItem) obj).getVideoMeta() != null) {
                                FeedItem item = (FeedItem) obj;
                                if (!TextUtils.isEmpty(meta.getId()) && meta.getId().equals(item.getVideoMeta().getId())) {
                                    item.setVideoMeta(meta);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // ignore
                }
            }

            @Override
            public void scrollToNext(boolean smooth) {
                DrawLayoutUtils.this.scrollToNext();
            }

            @Override
            public void onVisibilityChanged(boolean isShown) {
                isDislikeShowing = isShown;
            }

            @Override
            public VideoStateReporter getHolderFactory() {
                return adHelper;
            }

            @Override
            public void onStateChanged(boolean allowTouchAndAction) {
                if (commentFragment != null) {
                    // 评论页出现
                    return;
                }
                if (reportFragment != null && needRefresh) {
                    // 举报页出现
                    return;
                }
                if (dislikeDialog != null && dislikeDialog.isShowing()) {
                    return;
                }
                if (isDislikeShowing) {
                    return;
                }
                if (allowTouchAndAction || SettingsManager.getInstance().isShowLike()) {
                    if (viewPager != null) {
                        viewPager.setPagingEnabled(true);
                    }
                }
            }

            @Override
            public void onItemUpdated(Object item) {
                // Reports only the first update, and only when it happens on page 0 after
                // onVisible set startTime.
                if (isFirstShown) {
                    return;
                }
                if (viewPager.getCurrentItem() == 0 && startTime > 0) {
                    long duration = System.currentTimeMillis() - startTime;
                    String entrance = item instanceof FeedItem ?
                            getTitle((FeedItem) item) : "other";
                    String group = ("cache_video").equals(entrance) ? getGroupId() : "null";
                    ReportHelper.reportDrawSwitch(
                            item, category, scene, duration, mode, index, entrance, group,
                            feedData == null ? null : feedData.params);
                }
                startTime = -1;
                isFirstShown = true;
            }

            @Override
            public Context getContext() {
                return getHostActivity() == null ? DrawLayoutUtils.this.getHostContext() : getHostActivity();
            }

            @Override
            public String getTitle(FeedItem item) {
                return item.isVideo() ? (
                        item.isLocal() ? "outside_video" :
                                (DrawLayoutUtils.this.cacheList.contains(item)
                                        ? "cache_video" // 命中缓存
                                        : (preloadItem == item
                                        ? "preload_video" // 命中预加载
                                        : (awaitItems != null && awaitItems.contains(item)
                                        ? "outside_video"
                                        : "online_video")))) : "other";
            }

            @Override
            public long getTimestamp() {
                return groupId;
            }

            @Override
            public String getGroupId() {
                return cacheReason;
            }

            @Override
            public int getIndex() {
                return currentPosition;
            }

            @Override
            public void onItemClick(View view, FeedItem item) {
                // A second tap while the dialog shows is ignored, so only one dialog and listener
                // exist at a time.
                if (dislikeDialog != null && dislikeDialog.isShowing()) {
                    return;
                }
                dislikeDialog = DislikeDialog.create(getHostActivity());
                dislikeDialog.setListener(new DislikeDialog.DislikeListener() {
                    @Override
                    public void onAction(String action) {
                        switch (action) {
                            case "report":
                                // The report result is only stored here and shown later in
                                // onReportResult, when the fragment is back in front.
                                DPReportActivity.start(
                                        drawParams, viewPager.getCurrentItem(), category,
                                        (adapter != null && adapter.getItemAt(currentPosition) instanceof FeedItem ? (FeedItem) adapter.getItemAt(currentPosition) : null),
                                        new DPReportActivity.ReportResultListener() {
                                            @Override
                                            public void onResult(boolean success) {
                                                reportPending = true;
                                                reportSuccess = success;
                                            }
                                        });
                                break;
                            case "dislike":
                                // Dislike needs a connection; offline it only shows a toast.
                                if (!NetworkUtils.isConnected(AppContext.getContext())) {
                                    ToastUtils.show((getHostActivity() == null ? AppContext.getContext() : getHostActivity()), AppContext.getContext().getString(R.string.ttdp_report_no_network_tip));
                                    break;
                                }
                                Object obj = adapter.getItemAt(viewPager.getCurrentItem());
                                if (obj instanceof FeedItem) {
                                    FeedItem theItem = (FeedItem) obj;
                                    // Ads, markers and placeholders open the ad's own dialog.
                                    // Videos are skipped at once, logged, kept in CacheRepository
                                    // while in fallback mode, and sent to the server with
                                    // callbacks that ignore the result.
                                    if (theItem.isAd()) {
                                        bindDislikeActions();
                                    } else if (theItem.isVideo()) {
                                        DrawLayoutUtils.this.scrollToNext();
                                        ToastUtils.show((getHostActivity() == null ? AppContext.getContext() : getHostActivity()), AppContext.getContext().getString(R.string.ttdp_dislike_video));
                                        statsTracker.logDislike(theItem, mode, index);
                                        if (isLoadingMore) {
                                            CacheRepository.getInstance().add(theItem);
                                        }
                                        DislikeRequest.sendDislike(category, theItem.getGroupId(), theItem.getItemId(),
                                                new RequestCallback<JsonResponse>() {
                                                    @Override
                                                    public void onError(int code, String message, @Nullable JsonResponse originResponse) {
                                                    }

                                                    @Override
                                                    public void onSuccess(JsonResponse response) {
                                                    }
                                                });
                                    }
                                } else if (obj instanceof Marker || obj instanceof Placeholder) {
                                    bindDislikeActions();
                                }
                                break;
                            case "privacy_setting":
                                // Snapshotted before leaving, so onFragmentResume can detect a
                                // changed choice and reload.
                                privacyVersion = SettingsManager.getInstance().getPersonalRecommend();
                                DPPrivacySettingActivity.start();
                                break;
                            case "copy_link":
                                try {
                                    Object item = adapter.getItemAt(viewPager.getCurrentItem());
                                    if (item instanceof FeedItem) {
                                        String link = ((FeedItem) item).getLink();
                                        // An item without a link copies nothing and shows no
                                        // toast.
                                        if (TextUtils.isEmpty(link)) {
                                            return;
                                        }
                                        Context context = AppContext.getContext();
                                        NumberFormatUtils.copyToClipboard(context, link);
                                        context = AppContext.getContext();
                                        ToastUtils.show((getHostActivity()),
                                                context.getResources().getString(R.string.ttdp_str_copy_success));
                                    }
                                } catch (Throwable throwable) {
                                    // ignore
                                }
                            default:
                                break;
                        }
                    }
                });
                // Mode 2 hides the report entry; the item flag tells the dialog whether a target
                // exists.
                dislikeDialog.setReportVisible(mode != 2);
                dislikeDialog.setHasItem(item != null);
                dislikeDialog.show();
            }

            @Override
            public void onItemLongClick(View view, FeedItem item) {
                // Builds the comment page for the long-pressed item and places it in the comment
                // frame under one tag, so a new one replaces the old one.
                DrawCommentFragment fragment = DrawCommentFragment.newInstance(isSupportFragment(),
                        item.getCommentCount(), item.getCommentUrl(), item.getGroupId(),
                        category, (feedData == null ? null : feedData.params));
                fragment.setItem(item).setPosition(mode).setItemId(category)
                        .setGroupId(scene).setTotal(index).setParams(drawParams)
                        .setListener(new DrawCommentFragment.CommentListener() {
                            @Override
                            public void onCommentOpened(BaseFragment source) {
                                if (source instanceof DrawCommentFragment) {
                                    commentFragment = (DrawCommentFragment) source;
                                }
                            }

                            @Override
                            public void onCommentClosed(BaseFragment source) {
                                if (source instanceof DrawCommentFragment) {
                                    if (commentFragment != null) {
                                        commentFragment = null;
                                    }
                                }
                            }
                        });
                if (isSupportFragment()) {
                    if (getFragment() != null) {
                        getFragment().getChildFragmentManager().beginTransaction()
                                .replace(R.id.ttdp_draw_comment_frame,
                                        fragment.getFragment(), "dp_draw_comment_tag")
                                .commitAllowingStateLoss();
                    }
                } else {
                    if (getFragment2() != null) {
                        // Framework child fragment managers exist only from API 17, so older
                        // systems use the parent's manager.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            getFragment2().getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame,
                                            fragment.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        } else {
                            getFragment2().getFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.ttdp_draw_comment_frame,
                                            fragment.getFragment2(), "dp_draw_comment_tag")
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            }
        });
        // Registered before the adapter is set on the pager; onRelease unregisters it.
        adapter.registerDataSetObserver(emptyObserver);

        viewPager = (VerticalViewPager) findView(R.id.ttdp_draw_pager);
        viewPager.setAdapter(adapter);
        // Fling distance, fling velocity and scroll distance come from settings, so paging
        // sensitivity can change without a new build.
        viewPager.setOffscreenPageLimit(1); // 左右各缓存 1 份
        viewPager.setMinFlingDistance(SettingsManager.getInstance().getPageSize()); // 滑动距离
        viewPager.setMinFlingVelocity(SettingsManager.getInstance().getPageSizeMax()); // 滑动速率
        viewPager.setMinScrollDistance((float) SettingsManager.getInstance().getLoadThreshold());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The first settled onPageScrolled with zero offset replays onPageSelected once, so
            // the initial page gets the same handling as later selections.
            private boolean initialScroll = true;
            private int lastPosition = -1;

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                if (initialScroll && arg1 == 0 && arg2 == 0) {
                    onPageSelected(arg0);
                    initialScroll = false;
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                if (nativeAdManager != null && mode == 0) {
                    nativeAdManager.reportActivate(scene);
                }
                onPageChanged(arg0);
                if (adHelper != null) {
                    adHelper.resetState(arg0);
                }
                // Loads more within the last two positions, for example positions 8 and 9 of 10.
                // It also loads after a reconnect while cache items are still shown and untrimmed.
                if (arg0 >= adapter.getCount() - 2 ||
                        (!initialScroll && wasNetworkOff && !hasLoadedMore)) {
                    // 末位附近即拉取下一页数据塞入队尾
                    ((DrawPresenter) presenter).loadMore(true);
                }
                // 回调数据源列表中的下一条准备预加载数据
                int offset = -1;
                // Preloads the neighbour in the scroll direction. Reselecting the same page gives
                // -1, and out-of-range neighbours are skipped. The size passed is 1024*800 =
                // 819200.
                if (arg0 > lastPosition) {
                    offset = arg0 + 1;
                } else if (arg0 < lastPosition) {
                    offset = arg0 - 1;
                }
                if ((offset > -1) && (offset < adapter.getCount())) {
                    Object item = adapter.getItemAt(offset);
                    if (item instanceof FeedItem && !((FeedItem) item).isAd()) {
                        DPVodManager.preload((FeedItem) item, 1024 * 800);
                    }
                }
                lastPosition = arg0;

                // 对外回调页面变换
                if (drawParams != null && drawParams.mListener != null) {
                    try {
                        drawParams.mListener.onDPPageChange(arg0);

                        Map<String, Object> map = new HashMap<>();
                        Object item = adapter.getItemAt(arg0);
                        if (item instanceof FeedItem) {
                            map.put("group_id", ((FeedItem) item).getGroupId());
                            map.put("extra", ((FeedItem) item).getExtra());
                        }
                        drawParams.mListener.onDPPageChange(arg0, map);
                        Logger2.info("DPDrawFragment", "onDPPageChange: " + arg0 + ", map = " + map.toString());
                    } catch (Throwable throwable) {
                        Logger2.error("DPDrawFragment", "error occurred: IDPDrawListener.onDPPageChange()", throwable);
                    }
                }
                updatePageInfo();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // The video cache is enabled while the pager moves and disabled once it settles.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    DrawVideoCache.disable(getHostContext());
                } else {
                    DrawVideoCache.enable(getHostContext());
                }
            }
        });
    }

    @Override
    public void setMuted(boolean loading) {
        // Drives the refresh layout's loading indicator, not any audio state.
        if (refreshLayout != null) {
            refreshLayout.setLoading(loading);
        }
    }

    @Override
    public boolean canBackPress() {
        // With a comment page open, its onBackPressed still runs, but the result is always false.
        // A tracked report page also returns false, and true is returned only when neither is
        // present.
        return !(commentFragment != null && commentFragment.onBackPressed())
                && (commentFragment == null && reportFragment == null);
    }

    @Override
    public long getPosition() {
        if (adapter != null) {
            // Scans from the end for the last non-ad, non-hidden FeedItem and returns its play
            // time, or 0 when none is found.
            for (int index = adapter.getCount() - 1; index >= 0; index--) {
                Object item = adapter.getItemAt(index);
                if (item instanceof FeedItem && !((FeedItem) item).isAd() && !((FeedItem) item).isHidden()) {
                    return ((FeedItem) item).getPlayTime();
                }
            }
        }
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Fills the scene from drawParams only when bindFeedData left it empty, before the
        // category is derived from it.
        if (TextUtils.isEmpty(scene)) {
            scene = (drawParams == null ? "" : drawParams.mScene);
        }
        EventBus.getInstance().register(awakeListener);
        updateCategory();
        initAdRequests();
        // the presenter and the adapter were made before the ad slots: hand them the slots
        updateCategory();
        if (nativeAdManager == null) {
            nativeAdManager = new app.storage.ReportHelper(reportSource, category, "immersion",
                    feedData == null ? null : feedData.params);
        }
        boolean isLiveDraw = drawParams != null && drawParams.mDrawContentType == 2;
        // The cache is loaded only with personal recommendation at 1, live not initialised, and
        // neither mode 2, mode 100 nor live draw content. Otherwise cacheList stays empty and
        // every fallback path is inactive.
        if (SettingsManager.getInstance().getPersonalRecommend() == 1 && !LiveServiceBridge.INSTANCE.isLiveInited() &&
                mode != 2 && mode != 100 && !isLiveDraw) {
            List<FeedItem> list = CacheRepository.getInstance().getCachedItems();
            if (list != null) {
                cacheList.addAll(list);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (drawParams != null) {
            // Releases the ads registered under the same hash code that initAdRequests used as the
            // request id.
            AdManager.getInstance().release(drawParams.hashCode());
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        awakeData = null;
        // Clears pending slow-render and network-error messages so that none fire after release.
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getInstance().unregister(preloadListener);
        EventBus.getInstance().unregister(awakeListener);
        if (adapter != null) {
            adapter.detachFrom(viewPager);
        }
        // Detaches the listener before dropping the dialog, so a late action cannot reach this
        // fragment.
        if (dislikeDialog != null) {
            if (dislikeDialog.isShowing()) {
                dislikeDialog.dismiss();
            }
            dislikeDialog.setListener(null);
            dislikeDialog = null;
        }
        DPGlobalReceiver.unregister(networkObserver);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(emptyObserver);
        }
        if (nativeAdManager != null) {
            nativeAdManager.stopCheck();
        }
    }

    @Override
    public void onReportResult() {
        super.onReportResult();
        // Shows the result stored by the report activity callback only once, then clears the
        // pending flag.
        if (reportPending) {
            if (reportSuccess) {
                ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_report_success_tip));
            } else {
                ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_report_fail_tip));
            }
            reportPending = false;
        }
    }

    @Override
    public void setAwakeData(String json) {
        super.setAwakeData(json);
        // Empty JSON is ignored. While the host is missing, finishing or inactive, the JSON is
        // stored for initData to replay. Off the main thread it is dropped without being stored.
        if (TextUtils.isEmpty(json)) {
            Logger2.info("DPDrawFragment", "setAwakeData is null");
            return;
        }
        if (getHostActivity() == null || getHostActivity().isFinishing() || !isActive()) {
            Logger2.info("DPDrawFragment", "setAwakeData is not add");
            awakeData = json;
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger2.info("DPDrawFragment", "setAwakeData is not ui thread");
            return;
        }
        if (nativeAdManager != null) {
            nativeAdManager.setContentStyle("outside");
        }
        awaitItems = CacheManager.getInstance().parseList(json);
        // Offline with cached items, handleDisconnected shows the cache instead. Otherwise the
        // fallback flags reset and pending messages are cleared before the parsed items replace
        // the feed as a refresh.
        if (awaitItems != null && !awaitItems.isEmpty() && !handleDisconnected()) {
            isLoadingMore = false;
            hasLoadedMore = false;
            wasNetworkOff = false;
            mainHandler.removeCallbacksAndMessages(null);
            try {
                awakeData = null;
                refresh(0, true, false, awaitItems);
            } catch (Throwable throwable) {
                Logger2.warn("DPDrawFragment", "setAwakeData refresh error: ", throwable);
            }
        }
    }

    public EventListener awakeListener = new EventListener() {
        @Override
        public void onEvent(Event msg) {
            // Reloads through the presenter's post-init path on every AwakeEvent, once the
            // presenter exists.
            if (msg instanceof AwakeEvent && presenter != null) {
                ((DrawPresenter) presenter).loadRefreshAfterInit();
            }
        }
    };

    public final void showToast(String msg) {
        // Inflates the custom toast layout on each call; needs a host activity for the inflater.
        View customView = View.inflate(getHostActivity(), R.layout.ttdp_view_toast_draw, null);
        ToastUtils.showCustom(getHostActivity(), customView, msg);
    }

    @Override
    public int getState() {
        // Returns the adapter's item total, or 0 before initViews.
        return adapter != null ? adapter.getItemTotal() : 0;
    }

    @Override
    public void setPlaying(boolean playing) {
        if (refreshLayout != null) {
            // Toggles bottom loading on the refresh layout; it has no effect before initViews.
            refreshLayout.setLoadEnable(playing);
        }
    }

    @Override
    public void backRefresh() {
        if (mode != 0) {
            // 仅沉浸页有‘返回刷新’功能
            return;
        }
        // Shows the back tip and reloads with the back-refresh flag, only while the host is alive
        // and a presenter exists.
        if (getHostActivity() != null && !getHostActivity().isFinishing() && presenter != null) {
            ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_back_tip));
            ((DrawPresenter) presenter).loadRefresh(true);
        }
    }

    public final EventListener preloadListener = new EventListener() {
        @Override
        public void onEvent(Event msg) {
            if (msg instanceof PreloadEvent) {
                // Re-derives the category and re-pushes it everywhere on each PreloadEvent.
                updateCategory();
            }
        }
    };

    public DPRefreshLayout2 refreshLayout;

    public ImageView closeButton;

    @Override
    public void initData() {
        super.initData();
        EventBus.getInstance().register(preloadListener);
        int networkType = NetworkUtils.getNetworkTypeId(getHostContext());
        FeedItem preload = null;
        // Without awake data: fall back to cache when offline, then use the request's items, a
        // pooled item or a presenter refresh. Mode 2 adds the items as they are, while other modes
        // pass them through the presenter. Modes 3, 12 and 13 only report the selection.
        if (awakeData == null) {
            handleDisconnected();
            if (feedData != null && feedData.hasItems()) {
                if (mode != 3 && mode != 12 && mode != 13) {
                    if (mode == 2) {
                        adapter.addItems(feedData.items);
                        // 定位到最后一个被选中的条目，没有则停在首位
                        int selected = 0;
                        // Example: items 0..4 with 1 and 3 selected select 3; with none selected
                        // the pager stays on 0.
                        for (int i = feedData.items.size() - 1; i >= 0; i--) {
                            if (feedData.items.get(i).isSelected()) {
                                selected = i;
                                break;
                            }
                        }
                        viewPager.setCurrentItem(selected, false);
                    } else {
                        adapter.addItems(((DrawPresenter) presenter).buildItemList(feedData.items));
                    }
                } else {
                    ((DrawPresenter) presenter).reportSelectedItems(feedData.items);
                }
            } else if (mode != 2) {
                boolean isLiveDraw = drawParams != null && drawParams.mDrawContentType == 2;
                // A pooled item is used only outside live draw, fallback mode and mode 100, and it
                // is fed in as if the presenter had loaded it.
                if (!isLiveDraw && !isLoadingMore && mode != 100) {
                    preload = ItemPool.getInstance().takeItem();
                }
                preloadItem = preload;
                if (preload != null) {
                    List<FeedItem> list = new ArrayList<>();
                    list.add(preloadItem);
                    ((DrawPresenter) presenter).onItemsLoaded(list);
                } else {
                    ((DrawPresenter) presenter).loadRefresh(false);
                }
            }
        } else {
            // Replays JSON that setAwakeData stored while the fragment was not yet active.
            setAwakeData(awakeData);
            awakeData = null;
        }
        // Equal old and new types run the offline and no-Wi-Fi checks once at startup without
        // triggering the type-change reload.
        networkObserver.onNetworkChanged(networkType, networkType);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_draw;
    }

    public void setDrawParams(@NonNull DPWidgetDrawParams params) {
        // Must run before onActivityCreated and initViews, which read ad ids, listeners and flags
        // from these params.
        drawParams = params;
    }

    @Override
    public void onMessage(Message message) {
        int what = message.what;
        // Message 100 replaces the feed with cached items only if the user has not scrolled, then
        // re-activates page 0 when it is current. Message 101 shows the network-error toast queued
        // by the network listener.
        if (what == 100) {
            // 首屏渲染过慢，改用缓存数据
            if (!hasUserScrolled && !cacheList.isEmpty()) {
                isLoadingMore = true;
                if (adapter != null) {
                    cacheReason = "render_slow";
                    adapter.replaceItems(cacheList, null);
                    if (viewPager.getCurrentItem() == 0) {
                        onPageChanged(viewPager.getCurrentItem());
                    }
                }
            }
        } else if (what == 101) {
            ToastUtils.showWithType(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        }
    }
}
