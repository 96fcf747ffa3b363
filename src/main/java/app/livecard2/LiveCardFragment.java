/*
 * Shows a pull-to-refresh, load-more list of live cards and ads, hands data loading to a
 * LiveCardPresenter and renders each result through a MultiTypeAdapter. initViews binds every view
 * and then sets viewCreated, after which loadIfReady starts the first refresh once the fragment is
 * visible. Presenter callbacks then fill the adapter and pick a status toast. Alongside this it
 * times how long each adapter position stays on screen, using three position-keyed maps that fill
 * as items appear and are reported and reset as items leave or the fragment pauses.
 * onActivityCreated registers for awake events and requests the ads whose slot the presenter and
 * the ad item views share.
 */
package app.livecard2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.feed.FeedItem;
import app.livecard.LiveCardAdView;
import app.livecard.LiveCardFollowView;
import app.livecard.LiveCardItemView;
import app.settings.SettingsManager;
import app.storage.AppContext;
import app.storage.ReportHelper;
import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.MessageHandler;
import app.support.NetworkUtils;
import app.support.ToastUtils;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.core.view.DPLoadingView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.view.rv.ScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.decoration.ListDividerDecoration;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import event.AwakeEvent;

import ad.AdManager;
import ad.AdModel;
import ad.AdSlot;

import multitype.BaseItemHolder;
import multitype.ItemHolderFactory;

import mvp.BaseFragment2;
import mvp.BasePresenter;

import expose.ExposeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveCardFragment extends BaseFragment2 implements LiveCardCallback, MessageHandler.HandlerCallback {
    public RelativeLayout toastLayout;
    public Button toastText;
    public DPRefreshLayout refreshLayout;
    public LiveCardRecyclerView recyclerView;
    public DPNewsErrorView errorView;
    public DPLoadingView loadingView;

    public DPNewsRefreshView refreshView;
    public DPNewsLoadMoreView loadMoreView;
    public GradientDrawable toastBackground;

    public LinearLayoutManager layoutManager;

    public DPWidgetLiveCardParams params;
    public AdSlot adSlot;
    public MultiTypeAdapter adapter;

    /**
     * True between resume and pause; it gates both the visibility timing and the first load.
     */
    public boolean visible = false;
    /**
     * Set once loadIfReady has started the first refresh, so later resumes do not reload.
     */
    public boolean dataRequested = false;

    public StatLogger statLogger;
    public ReportHelper reportHelper;

    /**
     * Set at the end of initViews; until then the view fields are null and loadIfReady returns at
     * once.
     */
    public boolean viewCreated = false;

    /**
     * Maps an adapter position to the time in ms it came into view. A stored 0 means the timer was
     * reset after a report and restarts the next time the item appears.
     */
    public Map<Integer, Long> enterTimes = new HashMap<>();
    /**
     * Maps a position to the longest duration measured for it so far; each report sends it as the
     * maximum.
     */
    public Map<Integer, Long> maxDurations = new HashMap<>();
    /**
     * Maps a position to the show group id taken from its item view's FeedItem tag. Only the first
     * id per position is kept until pause clears the map.
     */
    public Map<Integer, Long> showGroupIds = new HashMap<>();

    /**
     * Shared by every ad item view the adapter creates; it holds up to 30 entries and then evicts
     * the least recently used.
     */
    public LruCache<LiveCardAdView, AdModel> itemCache = new LruCache<>(30);
    /**
     * Bound to the main looper and to this fragment, whose onMessage does nothing, so it only
     * serves delayed runnables such as the toast hide.
     */
    public MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);

    /**
     * An AwakeEvent makes the presenter call loadRefreshAfterInit. The listener is registered in
     * onActivityCreated and unregistered in onRelease.
     */
    public EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof AwakeEvent) {
                if (null != presenter) {
                    ((LiveCardPresenter)presenter).loadRefreshAfterInit();
                }
            }
        }
    };

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_live_card;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        // recordVisibleItems only acts while visible is false, so it must run before the flag is
        // set; it starts timers for the items already on screen.
        recordVisibleItems();
        visible = true;

        // Now that visible is true, this starts the first load if the views exist and nothing has
        // been requested yet.
        loadIfReady();
        if (null != reportHelper) {
            reportHelper.startCheck(params.mScene);
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();

        // Durations are reported while visible is still true, because reportVisibleItems skips
        // otherwise. The maps are cleared afterwards so the next resume times from scratch.
        reportVisibleItems();
        showGroupIds.clear();

        enterTimes.clear();
        maxDurations.clear();
        visible = false;
        if (null != recyclerView) {
            recyclerView.c(true);
        }

        if (null != reportHelper) {
            reportHelper.stopCheck();
        }
    }

    /**
     * Sends a duration report for each position from the first to the last visible one. It does
     * nothing after pause or before the layout manager exists.
     */
    public final void reportVisibleItems() {
        if (visible && layoutManager != null) {
            int fistVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // When nothing is laid out, both bounds are RecyclerView.NO_POSITION (-1). The loop
            // then runs once for -1, whose timer was only just started, so nothing is sent.
            for (int position = fistVisibleItem; position <= lastVisibleItem; position++) {
                reportItemDuration(position);
            }
        }
    }

    public final void recordVisibleItems() {
        if (!visible && layoutManager != null) {
            int fistVisibleItem = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            for (int position = fistVisibleItem; position <= lastVisibleItem; position++) {
                markItemShown(position);
            }
        }
    }

    /**
     * Starts the first refresh only when the views exist, a presenter is present, nothing has been
     * requested yet and the fragment is visible.
     */
    public final void loadIfReady() {
        if (!viewCreated) {
            return;
        }
        if (null != presenter && !dataRequested && visible) {
            // When offline it shows the error view instead and leaves dataRequested false, so the
            // next resume or the retry button can try again.
            if (!NetworkUtils.isConnected(getHostContext())) {
                errorView.setVisibility(View.VISIBLE);
                hideLoading();
                return;
            }
            errorView.setVisibility(View.GONE);
            ((LiveCardPresenter) presenter).loadRefresh();
            dataRequested = true;
        } else {
            recyclerView.h();
        }
    }

    /**
     * Hides the status toast 1500 ms later on the main thread. A toast shown again within that
     * time is still hidden by the earlier runnable.
     */
    public final void hideToastDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToast(false);
            }
        }, 1500L);
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public final void finishRefresh() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    /**
     * Sets the text, size and colors from the settings before showing the toast. The no-update and
     * update toasts use the text and shadow colors; the error toast uses the highlight and tab
     * background colors.
     */
    public final void showNoUpdateToast() {
        toastText.setText(getHostResources().getString(R.string.ttdp_news_no_update_toast_text));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height));
        toastText.setLayoutParams(params);
        //設置字體顏色
        toastText.setTextColor(Color.parseColor(SettingsManager.getInstance().getTextColor()));
        //設置toast背景
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getShadowColor()));
        showToast(true);
    }

    /**
     * A null list falls back to the error toast. For a list of 5 items, the formatted
     * recommendation text receives 5.
     */
    public final void showUpdateToast(List dataList) {
        //如果接受到的數據是null，采用showError方法
        if (dataList == null) {
            showErrorToast();
            return;
        }
        if (dataList.isEmpty()) {
            showNoUpdateToast();
        }

        //更新toast中的文字
        toastText.setText(String.format(getHostResources().getString(R.string.ttdp_news_update_toast_text_for_recommendation), dataList.size()));

        //設置toast的尺寸
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height));
        toastText.setLayoutParams(params);
        //設置字體顏色
        toastText.setTextColor(Color.parseColor(SettingsManager.getInstance().getTextColor()));
        //設置toast背景
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getShadowColor()));
        showToast(true);
    }

    public final void showErrorToast() {
        //更新toast中的文字
        toastText.setText(getHostResources().getString(R.string.ttdp_news_error_toast_text));

        //設置toast的尺寸
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getHostResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getHostResources().getDimension(R.dimen.ttdp_news_toast_height));
        toastText.setLayoutParams(params);
        //設置字體顏色
        toastText.setTextColor(Color.parseColor(SettingsManager.getInstance().getHighlightColor()));
        //設置toast背景
        toastBackground.setColor(Color.parseColor(SettingsManager.getInstance().getTabBgColor()));
        showToast(true);
    }

    /**
     * With params set and mShowRefreshAnim false, the toast stays hidden whatever show asks for.
     * With no params it follows show.
     */
    public final void showToast(boolean show) {
        if (params == null || params.mShowRefreshAnim) {
            toastLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            toastLayout.setVisibility(View.GONE);
        }
    }

    public void setParams(@NonNull DPWidgetLiveCardParams params) {
        this.params = params;
    }

    /**
     * Starts the timer only when none is running (missing or 0), so repeated visibility callbacks
     * keep the original entry time. It then records the group id.
     */
    public final void markItemShown(int position) {
        Long enterTime = enterTimes.get(position);
        if (null == enterTime || 0 == enterTime) {
            enterTimes.put(position, System.currentTimeMillis());
        }
        recordItemVisible(position);
    }

    /**
     * Measures the time since entry; if no timer is running it starts one now, which gives a
     * duration near 0. Only durations above 1000 ms are sent, and after that the timer is set to 0
     * so the next appearance restarts it. Shorter stays keep the entry time, so the time keeps
     * adding up. Example: an item entered at 10,000 and checked at 12,500 gives 2,500, which is
     * stored as the maximum and reported with the group id.
     */
    public final void reportItemDuration(int position) {
        Long enterTime = enterTimes.get(position);
        if (null == enterTime || 0 == enterTime) {
            enterTime = System.currentTimeMillis();
            enterTimes.put(position, enterTime);
        }
        long duration = System.currentTimeMillis() - enterTime;

        Long maxDuration = maxDurations.get(position);
        // The first measured duration seeds the maximum even when it is 1000 ms or less; for
        // example, 800 and then 1500 leaves 1500.
        if (null == maxDuration) {
            maxDuration = duration;
            maxDurations.put(position, maxDuration);
        }

        if (duration > 1000) {
            maxDurations.put(position, Math.max(duration, maxDuration));
            long showGroupId = getShowGroupId(position);
            // A position without a group id yields -1, which reportClientShow logs and drops. Null
            // params send an empty scene.
            statLogger.reportClientShow(showGroupId, duration, maxDurations.get(position), params == null ? "" : params.mScene);
            enterTimes.put(position, 0L);
        }
    }

    /**
     * Keeps the first id per position. Views that are not laid out, or whose tag is not a
     * FeedItem, record nothing, so their durations are never sent.
     */
    public final void recordItemVisible(int position) {
        Long showGroupId = showGroupIds.get(position);
        if (null != showGroupId) {
            return;
        }
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(position);
            if (view == null) {
                return;
            }
            Object tag = view.getTag();
            if (tag instanceof FeedItem) {
                // The FeedItem's publish time is what serves as the group id.
                showGroupIds.put(position, ((FeedItem) tag).getPublishTime());
            }
        }
    }

    public final long getShowGroupId(int position) {
        Long showGroupId = showGroupIds.get(position);
        // Both a missing id and 0 map to -1, the value StatLogger rejects.
        if (null == showGroupId || 0 == showGroupId) {
            return -1;
        }
        return showGroupId;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            // Releases ads under params.hashCode(), the same key loadAd uses as the request id.
            AdManager.getInstance().release(params.hashCode());
        }
    }

    @Override
    public void onMessage(Message msg) {
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        recyclerView.c(true);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getInstance().unregister(eventListener);
    }

    @Override
    public void refresh() {
        // Skips the refresh when no host activity is attached or the activity is finishing.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((LiveCardPresenter) presenter).loadRefresh();
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onLiveCardRefreshFinish() {
        ((LiveCardPresenter) presenter).requestNews(true);
    }

    /**
     * Runs for both refresh and load-more results.
     */
    @Override
    public void onLiveCardLoaded(boolean isRefresh, List list) {
        if (isRefresh) {
            recyclerView.c(false);
            recyclerView.setInit(true);
        }
        if (isRefresh) {
            if (params != null && params.mListener != null) {
                // Exceptions from the host listener are logged and swallowed, so a failing
                // callback does not stop the list from updating.
                try {
                    params.mListener.onDPRefreshFinish();
                    Logger2.info("DPLiveCardFragment", "onDPRefreshFinish");
                } catch (Throwable throwable) {
                    Logger2.error("DPLiveCardFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", throwable);
                }
            }
            // On refresh, a null list while online and an empty list both give the no-update
            // toast, and a null list while offline gives the error toast. Otherwise the update
            // toast shows the count. Load-more shows only the error toast, and only when offline.
            if (list == null) {
                if (NetworkUtils.isConnected(getHostContext())) {
                    this.showNoUpdateToast();
                } else {
                    this.showErrorToast();
                }
            } else if (list.isEmpty()) {
                this.showNoUpdateToast();
            } else {
                this.showUpdateToast(list);
            }
        } else if (!NetworkUtils.isConnected(getHostContext())) {
            this.showErrorToast();
        }

        // The spinners and the loading view are cleared and the toast hide is scheduled whatever
        // the result, null lists included.
        finishRefresh();
        hideToastDelayed();
        hideLoading();

        // An empty or null result leaves the adapter unchanged, so a failed refresh keeps the old
        // cards.
        if (list == null || list.isEmpty()) {
            return;
        } else {
            // A refresh replaces all rows with a PlaceholderItem at position 0 followed by the new
            // items, so 5 items give 6 rows. Load-more appends without a placeholder.
            if (isRefresh) {
                List listNew = new ArrayList();
                listNew.add(new PlaceholderItem());
                listNew.addAll(list);
                adapter.clear();
                adapter.addItems(listNew);
            } else {
                adapter.addItems(list);
            }
        }
    }

    public LiveCardPresenter createPresenterImpl() {
        // Hands the presenter the fragment's params, statLogger and adSlot as they are at this
        // moment.
        LiveCardPresenter presenter = new LiveCardPresenter();
        presenter.bind(this.params, statLogger);
        presenter.setAdRequest(adSlot);
        return presenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return this.createPresenterImpl();
    }

    /**
     * The report helper is created once per fragment; any exception during setup is logged and
     * ignored.
     */
    public final void initStatLogger() {
        try {
            statLogger = new StatLogger();
            if (null == reportHelper) {
                reportHelper = new ReportHelper(reportSource, "saas_live_square_sati", " live_ad_feed_card", null);
            }
        } catch (Throwable ignored) {
            Logger2.info("DPLiveCardFragment", "news log error: category");
        }
    }

    @Override
    public void initViews(View view) {
        toastLayout = (RelativeLayout) findView(R.id.ttdp_live_error_toast_layout);
        toastText = (Button) findView(R.id.ttdp_live_error_toast_text);
        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_live_card_refresh_layout);
        recyclerView = (LiveCardRecyclerView) findView(R.id.ttdp_live_card_rv);
        errorView = (DPNewsErrorView) findView(R.id.ttdp_live_error_view);
        loadingView = (DPLoadingView) findView(R.id.ttdp_live_loading_view);
        // The toast color methods tint this drawable directly.
        toastBackground = (GradientDrawable) toastText.getBackground();

        // Pull-to-refresh is wired only when mShowRefreshAnim is set, whereas load-more below is
        // always active.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((LiveCardPresenter) presenter).loadRefresh();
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
                ((LiveCardPresenter) presenter).loadMore();
            }
        });

        layoutManager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Draws 3 dp white dividers between rows.
        ListDividerDecoration divider = new ListDividerDecoration(1);
        divider.setDividerSize(DisplayUtils.dpToPx(3.0F));
        divider.setDividerColor(getHostResources().getColor(R.color.ttdp_white_color));
        recyclerView.addItemDecoration(divider);
        // Live FeedItems become LiveCardItemView, and ad FeedItems become LiveCardAdView with the
        // shared cache and the dislike handler. PlaceholderItem becomes LiveCardFollowView;
        // anything else gets null.
        adapter = new MultiTypeAdapter(new ItemHolderFactory() {
            @Nullable
            @Override
            public BaseItemHolder create(@Nullable Object obj) {
                if (obj instanceof FeedItem) {
                    if (((FeedItem) obj).isLive()) {
                        return new LiveCardItemView((FeedItem) obj, recyclerView);
                    } else if (((FeedItem) obj).isAd()) {
                        return new LiveCardAdView((FeedItem) obj, params, adSlot, itemCache, dislikeListener);
                    }
                } else if (obj instanceof PlaceholderItem) {
                    return new LiveCardFollowView((PlaceholderItem) obj);
                }
                return null;
            }
        });
        recyclerView.setAdapter(adapter);
        //缓存view的个数
        recyclerView.setItemViewCacheSize(10);

        // Visibility callbacks drive the duration timing: an item appearing starts a timer and an
        // item disappearing reports it, with viewId used as the adapter position.
        ExposeHelper visibilityTracker = new ExposeHelper();
        visibilityTracker.attach(recyclerView, new ExposeHelper.Callback() {
            @Override
            public void onVisibilityChanged(boolean isVisible, int viewId) {
                if (isVisible) {
                    markItemShown(viewId);
                } else {
                    reportItemDuration(viewId);
                }
            }
        });

        recyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            public void onReachBottom() {
                super.onReachBottom();
                ((LiveCardPresenter) presenter).loadMore();
            }

            @Override
            public int getPreloadOffset() {
                return 3;
            }

            @Override
            public void onUserScroll() {
                super.onUserScroll();
                if (null != reportHelper) {
                    reportHelper.reportActivate(params.mScene);
                }
            }

            @Override
            public void onScrollToTop() {
                super.onScrollToTop();
                if (null != params && null != params.mListener) {
                    params.mListener.onDPLiveCardScrollTop(null);
                }
            }
        });
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads and hides the error view only when online; offline it flashes the
                // error toast for 1.5 s.
                if (NetworkUtils.isConnected(getHostContext())) {
                    if (null != presenter) {
                        ((LiveCardPresenter) presenter).loadRefresh();
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    hideToastDelayed();
                }
            }
        });

        // Set last so that loadIfReady never runs against unbound views.
        viewCreated = true;
    }

    /**
     * Handles the dislike action from ad views. A null view removes the item at once; otherwise
     * the item is removed, with a toast, only after the user picks an option in the dislike panel.
     */
    public ItemBinder dislikeListener = new ItemBinder() {
        @Override
        public void bindItem(final View view, BaseItemHolder data, final FeedItem item) {
            if (view == null) {
                adapter.removeItem(item);
                return;
            }

            DislikeManager.getInstance().show(getHostActivity(), view, new DPDislikeRelativeLayout.DislikeCallback() {
                @Override
                public void onDislikeSelected() {
                    adapter.removeItem(item);
                    String message = AppContext.getContext().getResources().getString(R.string.ttdp_dislike_toast);
                    ToastUtils.show(getHostActivity(), message);
                }
            });
        }
    };

    public final void loadAd(){
        // Builds the slot for two ads, falling back to empty strings and 0 when params is null.
        // The width is the screen width in dp minus twice mPadding: for example, 360 − 2×16 = 328.
        adSlot = AdSlot.create(params == null ? "" : params.mScene).setCodeId(params == null? "" : params.mLiveCardCodeId).setExtras(null)
                .setRequestId(params == null ? 0 : params.hashCode()).setCategory("saas_live_square_sati")
                .setWidth(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext())) - (params == null ? 0 : params.mPadding) * 2).setOffset(0).setAdCount(2);
        // Requests 2 ads, the same count set on the slot.
        AdManager.getInstance().requestAd(2, adSlot,params == null?null:params.mAdListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Registers for awake events and sets up logging before any ad request.
        EventBus.getInstance().register(eventListener);
        initStatLogger();

        // When the fragment is not visible and reportSource is set, it returns before loadAd, so
        // adSlot stays as it was.
        if (!visible && reportSource != null) {
            return;
        }

        loadAd();
    }
}
