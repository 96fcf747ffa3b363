/*
 * Shows one news channel as a vertical feed with pull-to-refresh and load-more, while a
 * NewsPresenter does the fetching and returns results through onChannelsLoaded. onChannelsLoaded
 * picks a toast, stops the refresh animations, sends the items to the host listener's filter and
 * adds them to the adapter. onCreate sets the category and scene, then builds the logger and the
 * ad slot; initViews wires the views and sets viewReady, and resume calls loadIfNeeded for the
 * first load. Maps keyed by adapter position track how long each item stays on screen, and a
 * main-looper handler runs toast hiding and filter results on the UI thread.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.view.rv.ScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.decoration.ListDividerDecoration;

import app.news.NewsLogger;
import app.news.NewsPresenter;
import app.news.NewsTabView;

import app.feed.FeedItem;

import app.executor.PriorityTask;
import app.executor.ThreadPoolManager;

import app.storage.AppContext;
import app.storage.LuckListeners;
import app.storage.ReportHelper;

import app.support.AdUtils;
import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.MessageHandler;
import app.support.NetworkUtils;
import app.support.ToastUtils;

import app.settings.SettingsManager;

import app.reporter.StayTimeReporter;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;

import events.DislikeEvent;
import events.LikeEvent;

import ad.AdManager;
import ad.AdSlot;

import mvp.BaseFragment2;
import mvp.BasePresenter;

import expose.ExposeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsOneTabFragment extends BaseFragment2 implements NewsTabView, MessageHandler.HandlerCallback {

    /**
     * Needed from construction onward: the constructor calls initExtras, which reads mIsOutside.
     * After that it supplies the listener, scene, ad settings and refresh-animation flag used
     * throughout.
     */
    @NonNull
    public DPWidgetNewsParams params;
    /**
     * Set in onCreate, either from the "key_category" argument or from params.mChannelCategory. It
     * is passed to the presenter on every refresh and loadMore call.
     */
    public String category;


    public DPRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DPLoadingView loadingView;
    /**
     * Created in initViews, so it is null until the views exist; onChannelsLoaded and
     * removeItemsById use it without a null check.
     */
    public NewsAdapter adapter;
    public DPNewsRefreshView refreshView;
    public DPNewsLoadMoreView loadMoreView;
    public DPNewsErrorView errorView;
    /**
     * The toast container that setToastVisible shows or hides. Its button's background is
     * recolored for each toast kind through toastBackground.
     */
    public RelativeLayout errorToastLayout;
    public Button errorToastText;

    private static final String TAG = "DPNewsOneTabFragment";

    /**
     * Argument key for the category. Whether host arguments exist at all decides between scene 1
     * and scene 2 in onCreate.
     */
    private static final String KEY_CATEGORY = "key_category";

    /**
     * Built in initLogger. It receives filter-removal events and the on-screen durations from
     * reportItemDuration.
     */
    public NewsLogger newsLogger;
    /**
     * Created once in initLogger. It is started on resume, stopped on pause and on stop, and told
     * about user scrolls.
     */
    public ReportHelper listSession;
    /**
     * Bound to the main looper, so Runnables posted from pool threads run on the UI thread.
     * onMessage is empty, so only posted Runnables have any effect.
     */
    public final MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);

    /**
     * fragment 是否处于 resume 状态
     */
    public boolean resumed = false;


    /**
     * dataLoaded：是否已请求过数据；viewReady：视图是否已初始化
     */
    public boolean dataLoaded = false;
    /**
     * Set true as the last step of initViews. onStop resets it together with dataLoaded, so the
     * next resume loads again.
     */
    public boolean viewReady = false;

    /**
     * 当前频道的场景：1 为多频道，2 为单频道
     */

    public int scene = 1;

    /**
     * 记录item 的曝光时间
     */

    public Map<Integer, Long> exposeTimes = new HashMap<>();
    /**
     * Longest duration reported so far for each position; reportItemDuration sends it along with
     * each new duration.
     */
    public Map<Integer, Long> durations = new HashMap<>();
    /**
     * Group id for each position, filled lazily from the item view's tag. It is cleared whenever
     * positions can shift (removal, refresh, pause).
     */
    public Map<Integer, Long> itemIds = new HashMap<>();
    /**
     * Built in initAd and shared with the presenter and the adapter. Its request id is
     * params.hashCode(), the same key destroy releases.
     */
    public AdSlot adRequest;
    public Map<String, Object> extras;

    /**
     * Last seen personal-recommend setting. If pause records 1 and the user switches to 0, the
     * next resume sees 0 != 1 and refreshes.
     */
    public int lastTabMode = 1;

    public GradientDrawable toastBackground;
    /**
     * -1 means no stay is being timed. Resume sets it; pause reports the elapsed time and resets
     * it, so a second pause reports nothing.
     */
    public long startTime = -1;

    /**
     * 不喜欢时直接删除该 item
     */
    public NewsAdapter.NewsItemClickListener dislikeListener = new NewsAdapter.NewsItemClickListener() {
        @Override
        public void onDislikeClick(View anchor, final Object data) {
            // A null anchor removes the item at once, with no popup and no toast.
            if (anchor == null) {
                adapter.removeItem(data);
                return;
            }
            // The item is removed only when the user picks an option in the popup anchored to the
            // tapped view.
            DislikeManager.getInstance().show(getHostActivity(), anchor, new DPDislikeRelativeLayout.DislikeCallback() {
                @Override
                public void onDislikeSelected() {
                    adapter.removeItem(data);
                    ToastUtils.show(getHostActivity(), AppContext.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    public final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            // Events that arrive while the fragment is inactive are dropped.
            if (!isActive()) {
                return;
            }
            if (event instanceof LikeEvent) {
                LikeEvent like = (LikeEvent) event;
                if (adapter != null) {
                    // Updates the adapter item whose group id matches the event, using the event's
                    // state.
                    adapter.setItemRead(like.getGroupId(), like.getLikeState());
                }
            } else if (event instanceof DislikeEvent) {
                DislikeEvent dislike = (DislikeEvent) event;
                if (adapter != null) {
                    adapter.setItemDisliked(dislike.getGroupId(), dislike.getDislikeState());
                }
            }
        }
    };

    /**
     * Registered in initViews and unregistered in destroy. It keeps the error view's tip text in
     * step with whether the list is empty.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Later items move up, so the ids kept per position no longer match.
            itemIds.clear();
            updateEmptyState();
        }
    };

    /**
     * extras is built here, before onCreate, because initLogger and initAd both pass it on.
     */
    public NewsOneTabFragment(@NonNull DPWidgetNewsParams params) {
        this.params = params;
        initExtras();
    }

    @Override
    public void onVisible() {
        // Registers for like and dislike events each time the tab becomes visible. The presenter
        // is rebound so it uses the current category, logger, extras and ad slot. It refreshes
        // only when the fragment is already resumed and its views are ready.
        super.onVisible();
        EventBus.getInstance().register(eventListener);
        if (presenter != null) {
            ((NewsPresenter) presenter).bind(params, category, newsLogger, scene == 2, extras);
            ((NewsPresenter) presenter).setAdParams(adRequest);
        }
        if (resumed && viewReady && presenter != null) {
            ((NewsPresenter) presenter).refresh(category, scene);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Start of the stay-time interval that onFragmentPause reports.
        startTime = SystemClock.elapsedRealtime();
        // Must run before resumed becomes true, because markVisibleItems returns early once
        // resumed is set.
        markVisibleItems();
        resumed = true;
        // Runs after resumed is set, since loadIfNeeded does nothing while resumed is false.
        loadIfNeeded();
        if (listSession != null) {
            listSession.startCheck(params.mScene);
        }
        if (lastTabMode != SettingsManager.getInstance().getPersonalRecommend()) {
            //设置发生了改变
            if (presenter != null)
                ((NewsPresenter) presenter).refresh(category, scene);
            lastTabMode = SettingsManager.getInstance().getPersonalRecommend();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Must run while resumed is still true, because markHiddenItems returns early otherwise.
        // The three maps are then cleared so the next resume starts fresh.
        markHiddenItems();
        itemIds.clear();
        exposeTimes.clear();
        durations.clear();
        resumed = false;
        if (listSession != null) {
            listSession.stopCheck();
        }
        lastTabMode = SettingsManager.getInstance().getPersonalRecommend();
        if (category != null && startTime > 0) {
            // Example: resume at 10,000 ms elapsed and pause at 25,000 ms gives 15,000 ms reported
            // for this category.
            long duration = SystemClock.elapsedRealtime() - startTime;
            StayTimeReporter.reportStayTime(category, params.mScene, duration, extras);
            startTime = -1;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stamps an exposure start for every visible position on a fresh resume. With an empty list
     * both find calls return NO_POSITION (-1), so position -1 is stamped but no id is found for
     * it.
     */
    public final void markVisibleItems() {
        if (resumed || layoutManager == null) {
            return;
        }
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        for (int i = start; i <= end; i++) {
            markItemShown(i);
        }
    }

    /**
     * Reports durations for the visible positions only when the fragment is currently resumed.
     */
    public final void markHiddenItems() {
        if (!resumed) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        for (int i = start; i <= end; i++) {
            reportItemDuration(i);
        }
    }

    /**
     * fragment 已 resume 且未加载时，加载数据
     */
    public final void loadIfNeeded() {
        if (presenter == null) {
            return;
        }
        if (dataLoaded) {
            return;
        }
        if (!resumed) {
            return;
        }
        // Preloads an ad unless AdUtils reports the category as all enabled.
        if (!AdUtils.isAllEnabled(category)) {
            AdManager.getInstance().loadAd(adRequest, 0);
        }
        // When offline with views ready, it shows the error view and returns without setting
        // dataLoaded, so a later resume tries again.
        if (!NetworkUtils.isConnected(getHostContext()) && viewReady) {
            errorView.setVisibility(View.VISIBLE);
            hideLoading();
            return;
        }
        errorView.setVisibility(View.GONE);
        ((NewsPresenter) presenter).refresh(category, scene);
        dataLoaded = true;
    }

    /**
     * Turns the toast into the network-error variant: error text, width and colors from
     * SettingsManager. Color.parseColor throws IllegalArgumentException if a configured color
     * string is malformed.
     */
    public final void showErrorToastText() {
        errorToastText.setText(getHostResources().getString(R.string.ttdp_news_error_toast_text));
        errorToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_error_toast_width),
                (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastText.setTextColor(Color.parseColor(SettingsManager.getInstance().getErrorToastTextColor()));
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getErrorToastBgColor()));
        setToastVisible(true);
    }

    /**
     * Same toast, but with the no-update text and width and the normal toast colors.
     */
    public final void showNoUpdateToast() {
        errorToastText.setText(getHostResources().getString(R.string.ttdp_news_no_update_toast_text));
        errorToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_no_update_toast_width),
                (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastText.setTextColor(Color.parseColor(SettingsManager.getInstance().getToastTextColor()));
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getToastBgColor()));
        setToastVisible(true);
    }

    /**
     * Skips when the host activity is gone or finishing. An empty list while online shows the
     * no-data tip; every other case shows the no-network tip. It changes the tip and mode but not
     * the error view's visibility.
     */
    public final void updateEmptyState() {
        if (adapter != null && getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (adapter.getItemCount() == 0 && NetworkUtils.isConnected(getHostContext())) {
                errorView.setTipText(getHostResources().getString(R.string.ttdp_news_no_data));
                errorView.showNoData(true);
            } else {
                errorView.setTipText(getHostResources().getString(R.string.ttdp_news_no_network_tip));
                errorView.showNoData(false);
            }
        }
    }

    /**
     * 一段时间后隐藏提示
     */
    public final void scheduleRefreshReset() {
        // Hides the toast 1500 ms later. onStop drops pending runs by clearing the handler queue.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500);
    }

    /**
     * Ends both the pull-refresh and the load-more animations, whichever one triggered the load.
     */
    public final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * 关闭 loading 动画
     */
    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 将数据交给 App 端过滤，并移除被过滤的 item
     *
     * @param data 加载到的数据
     */
    @SuppressWarnings("unchecked")
    public final void reportFilteredItems(List data) {
        if (params.mListener == null) {
            return;
        }
        if (!SettingsManager.getInstance().isCardStyle()) {
            return;
        }
        final List<Map<String, Object>> fields = new ArrayList<>();
        for (Object item : data) {
            if (!(item instanceof FeedItem)) {
                continue;
            }
            FeedItem feedItem = (FeedItem) item;
            if (feedItem.isFilterExempt()) {
                continue;
            }
            Map<String, Object> fieldMap = new HashMap<>();
            fieldMap.put("group_id", feedItem.getGroupId());
            fieldMap.put("source", feedItem.getSource());
            fieldMap.put("title", feedItem.getTitle());
            fieldMap.put("category_name", category);
            fields.add(fieldMap);
        }
        ThreadPoolManager.getInstance().execute(new PriorityTask() {
            @Override
            public void run() {
                // The host callback runs on a pool thread, not on the UI thread.
                final List<Long> filteredIds = params.mListener.onDPNewsFilter(fields);
                if (filteredIds == null || filteredIds.isEmpty()) {
                    return;
                }
                // Removal is posted to the main-looper handler, because RecyclerView adapter
                // changes must happen on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeItemsById(filteredIds);
                    }
                });
            }
        });
    }

    /**
     * 移除 id 匹配的 item
     *
     * @param ids App 端过滤的 item id 列表
     */
    public final void removeItemsById(@NonNull List<Long> ids) {
        List<Object> currentItems = adapter.getItemList();
        for (Long target : ids) {
            for (Object item : currentItems) {
                if (!(item instanceof FeedItem)) {
                    continue;
                }
                FeedItem feedItem = (FeedItem) item;
                if (feedItem.getGroupId() == target) {
                    adapter.removeItem(item);
                    newsLogger.logFeedLoadGroup(feedItem.getGroupId(), params.mScene);
                    break;
                }
            }
        }
    }

    /**
     * 记录 item id
     *
     * @param position item 的 position
     */
    public final void recordItemId(int position) {
        Long id = itemIds.get(position);
        if (id != null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof FeedItem) {
            itemIds.put(position, ((FeedItem) tag).getGroupId());
        }
    }

    @Override
    public void onChannelsLoaded(boolean isRefresh, List data) {
        if (isRefresh) {
            if (params != null) {
                IDPNewsListener listener = params.mListener;
                if (listener != null) {
                    try {
                        listener.onDPRefreshFinish();
                        Logger2.debug(TAG, "onDPRefreshFinish");
                    } catch (Throwable throwable) {
                        Logger2.error(TAG, "error occurred: IDPNewsListener.onDPRefreshFinish()", throwable);
                    }
                }
            }
            // Toast choice: null while offline gives the error toast; null while online, or an
            // empty list, gives the no-update toast; otherwise the count toast.
            if (data == null) {
                if (!NetworkUtils.isConnected(getHostContext())) {
                    showErrorToastText();
                } else {
                    showNoUpdateToast();
                }
            } else if (data.isEmpty()) {
                showNoUpdateToast();
            } else {
                showUpdateToast(data);
            }
        } else {
            // On load-more, only a lost connection produces a toast.
            if (!NetworkUtils.isConnected(getHostContext())) {
                showErrorToastText();
            }
        }
        // Animations stop and the loading view hides whatever the result, so a failed load does
        // not leave a spinner running.
        stopRefreshing();
        scheduleRefreshReset();
        hideLoading();
        if (data == null || data.isEmpty()) {
            return;
        }
        // Filtering is requested before the items are added; any ids the host returns are removed
        // later on the UI thread.
        reportFilteredItems(data);

        // A refresh replaces the list. For example, 12 new items clear the old ones and become
        // positions 0–11, so cached ids are dropped.
        if (isRefresh && adapter.getItemCount() > 0) {
            adapter.clear();
            itemIds.clear();
        }

        adapter.addItems(data);
    }

    public final void setToastVisible(boolean isVisible) {
        // When the refresh animation is turned off in params, the toast stays hidden whatever is
        // requested.
        if (params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
        } else {
            errorToastLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取 item id，用于做日志上报
     *
     * @param position item 的 position
     */
    public final long getItemId(int position) {
        Long id = itemIds.get(position);
        if (id == null) {
            return -1;
        }
        return id;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            // Releases the ad state under params.hashCode(), the request id initAd gave the slot.
            AdManager.getInstance().release(params.hashCode());
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
    }

    public final void showUpdateToast(List data) {
        if (data == null) {
            showErrorToastText();
            return;
        }
        if (data.isEmpty()) {
            showNoUpdateToast();
        }
        // Picks the recommendation wording when the personal-recommend setting is 1. The text is a
        // format string that gets the item count, e.g. 12 for twelve new items.
        String updateText = SettingsManager.getInstance().getPersonalRecommend() == 1
                ? getHostResources().getString(R.string.ttdp_news_update_toast_text_for_recommendation)
                : getHostResources().getString(R.string.ttdp_news_update_toast_text);
        errorToastText.setText(String.format(updateText, data.size()));
        errorToastText.setLayoutParams(new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_update_toast_width),
                (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height)));
        errorToastText.setTextColor(Color.parseColor(SettingsManager.getInstance().getToastTextColor()));
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getToastBgColor()));
        setToastVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting dataLoaded and viewReady makes the next resume reload. Clearing the handler
        // drops pending toast hides and filter removals.
        EventBus.getInstance().unregister(eventListener);
        dataLoaded = false;
        viewReady = false;
        handler.removeCallbacksAndMessages(null);
        if (listSession != null) {
            listSession.stopCheck();
        }
    }

    /**
     * Binds the presenter with whatever params, category, logger, extras and ad slot hold at this
     * moment; onVisible binds them again later.
     */
    public NewsPresenter newPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        presenter.bind(params, category, newsLogger, scene == 2, extras);
        presenter.setAdParams(adRequest);
        return presenter;
    }

    @RequiresApi(api = 23)
    @Override
    public void initViews(View rootView) {
        // Only the single-channel scene adds the luck view.
        if (scene == 2) {
            addLuckView(LuckListeners.getLuckView(getHostContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }

        recyclerView = (RecyclerView) findView(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_news_refresh_layout);
        errorView = (DPNewsErrorView) findView(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findView(R.id.ttdp_news_error_toast_layout);
        errorToastText = (Button) findView(R.id.ttdp_news_error_toast_text);

        toastBackground = (GradientDrawable) errorToastText.getBackground();
        // Pull-to-refresh and its header view are set up only when the refresh animation is
        // enabled. Load-more is always set up.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((NewsPresenter) presenter).refresh(category, scene);
                }
            });
            refreshView = (DPNewsRefreshView) LayoutInflater.from(getHostContext()).inflate(R.layout.ttdp_news_refresh_view, refreshLayout, false);
            refreshLayout.setRefreshView(refreshView);
        }
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getHostContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        refreshLayout.setLoadView(loadMoreView);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((NewsPresenter) presenter).loadMore(category, scene);
            }
        });

        layoutManager = new LinearLayoutManager(getHostContext(), RecyclerView.VERTICAL, false);
        // The adapter gets the dislike listener and the shared ad slot, so feed cards and ad cards
        // share one request.
        adapter = new NewsAdapter(getHostContext(), dislikeListener, adRequest, params, category);
        recyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration divider = new ListDividerDecoration(1);
        divider.setStartPadding(DisplayUtils.dpToPx(16.0F));
        divider.setEndPadding(DisplayUtils.dpToPx(16.0F));
        divider.setDividerColor(getHostResources().getColor(R.color.ttdp_news_item_divider_color));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        // Visibility changes drive exposure tracking: an item coming into view starts its timer,
        // and one leaving view reports its duration.
        new ExposeHelper().attach(recyclerView, new ExposeHelper.Callback() {
            @Override
            public void onVisibilityChanged(boolean visible, int position) {
                if (visible) {
                    markItemShown(position);
                } else {
                    reportItemDuration(position);
                }
            }
        });
        // Reaching the bottom asks for more, user scrolls are reported to listSession, and
        // reaching the top notifies the host with a null argument.
        recyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            public void onReachBottom() {
                super.onReachBottom();
                ((NewsPresenter) presenter).loadMore(category, scene);
            }

            @Override
            public void onUserScroll() {
                super.onUserScroll();
                if (listSession != null) {
                    listSession.reportActivate(params.mScene);
                }
            }

            @Override
            public void onScrollToTop() {
                super.onScrollToTop();
                if (params != null && params.mListener != null) {
                    params.mListener.onDPNewsScrollTop(null);
                }
            }

            @Override
            public int getPreloadOffset() {
                return 3;
            }
        });
        adapter.setListener(new MultiTypeAdapter.ItemEventListener() {
            @Override
            public boolean onItemLongClick(View view, Object data, ItemViewHolder holder, int position) {
                Logger2.debug(TAG, "onItemLongClick position = " + position);
                return false;
            }

            @Override
            public void onItemClick(View view, Object data, ItemViewHolder holder, int position) {
                Logger2.debug(TAG, "onItemClick position = " + position);
            }
        });

        adapter.registerAdapterDataObserver(adapterObserver);

        // Retry refreshes and hides the error view only when online; offline, it shows the error
        // toast for 1500 ms instead.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected(getHostContext())) {
                    if (presenter != null) {
                        ((NewsPresenter) presenter).refresh(category, scene);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToastText();
                    scheduleRefreshReset();
                }
            }
        });

        // Set last, so loadIfNeeded and onVisible can treat it as meaning every view above exists.
        viewReady = true;
    }

    /**
     * Keeps the earliest stamp while the item stays exposed. A stored 0 means the last exposure
     * was already reported, so a new stamp starts.
     */
    public final void markItemShown(int position) {
        Long expose = exposeTimes.get(position);
        if (expose == null || expose == 0) {
            expose = System.currentTimeMillis();
            exposeTimes.put(position, expose);
        }
        recordItemId(position);

    }

    /**
     * Example: shown at 5,000 ms and hidden at 7,400 ms gives 2,400 > 1000, so it is logged with
     * the running max and the stamp is reset to 0. Under 1000 ms nothing is logged and the old
     * stamp stays, so time keeps adding up from it. With no stamp, the duration is 0.
     */
    public final void reportItemDuration(int position) {
        Long expose = exposeTimes.get(position);
        if (expose == null || expose == 0) {
            expose = System.currentTimeMillis();
            exposeTimes.put(position, expose);
        }
        long duration = System.currentTimeMillis() - expose;
        Long max = durations.get(position);
        if (max == null) {
            max = duration;
            durations.put(position, max);
        }
        if (duration > 1000L) {
            max = Math.max(duration, max);
            durations.put(position, max);
            newsLogger.logClientShow(getItemId(position), duration, max, params == null ? "" : params.mScene);
            exposeTimes.put(position, 0L);
        }
    }

    @Override
    public void refresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((NewsPresenter) presenter).refresh(category, scene);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null)
            layoutManager.scrollToPosition(0);
    }

    public final void initExtras() {
        // One shared map with end_type "outside" or "inside". It is handed to the logger, the ad
        // slot, the presenter and the stay-time report.
        extras = new HashMap<>();
        extras.put("end_type", params.mIsOutside ? "outside" : "inside");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Host arguments mean scene 1 with the argument category. Without them it is scene 2,
        // using params' category, or "__all__" when params is null.
        if (getHostArguments() != null) {
            Bundle arguments = getHostArguments();
            category = arguments.getString(KEY_CATEGORY);
            scene = 1;
        } else {
            category = params == null ? "__all__" : params.mChannelCategory;
            scene = 2;
        }
        // The logger is built before the ad slot, and both read the category and scene set just
        // above.
        initLogger();
        initAd();
    }

    /**
     * Width is screen width in dp minus padding on both sides: a 360 dp screen with padding 12
     * gives 336. It registers the ad listener, preloads if already resumed, then requests ads.
     */
    public final void initAd() {
        String codeId = params == null ? "" : params.mNewsListAdCodeId;
        int hashCode = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        //构建广告请求参数
        adRequest = AdSlot.create(params != null ? params.mScene : "")
                .setCodeId(codeId)
                .setExtras(extras)
                .setRequestId(hashCode)
                .setCategory(category)
                .setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())) - padding * 2)
                .setHeight(0)
                .setAdType(2);
        //注册广告监听器
        AdManager.getInstance()
                .register(2, adRequest, params == null ? null : params.mAdListener);
        if (resumed && !AdUtils.isAllEnabled(category)) {
            AdManager.getInstance().loadAd(adRequest, 0);
        }
        AdManager.getInstance()
                .requestAd(2, adRequest, params != null ? params.mAdListener : null);
    }

    /**
     * The report type depends on the scene. Any error during construction is logged and swallowed,
     * which leaves newsLogger or listSession null.
     */
    public final void initLogger() {
        try {
            newsLogger = new NewsLogger(category, extras);
            if (listSession == null) {
                String type = scene == 2 ? "information_flow_single" : "information_flow";
                listSession = new ReportHelper(reportSource, category, type, extras);
            }
        } catch (Throwable e) {
            Logger2.debug(TAG, "news log error: category");
        }
    }

    @Override
    public void onMessage(Message msg) {
    }
}
