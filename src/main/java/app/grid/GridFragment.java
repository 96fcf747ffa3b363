/*
 * Hosts a two-column feed grid: initViews builds the refresh layout, error view and RecyclerView,
 * using a staggered layout for card style 2 and a fixed grid otherwise, and GridPresenter returns
 * pages through onGridData, which replaces items on a refresh that has data and appends otherwise.
 * Each position's time on screen is tracked by startTiming and endTiming, which are driven by the
 * viewport tracker and by onVisible/onInvisible. A span over one second is reported with the group
 * id cached for that position. onCreateView runs initScene before initAd so the ad slot gets the
 * resolved category. Event, network and ad listeners are added on resume, show or click, and
 * removed on pause or hide.
 */
package app.grid;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPToastType;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.core.view.rv.ScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.CardAdapter;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;
import com.bytedance.sdk.dp.proguard.decoration.GridSpaceDecoration;

import mvp.BaseFragment2;
import mvp.BasePresenter;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import event.LikeEvent;
import event.PreloadEvent;
import event.VideoChangeEvent;
import app.feed.FeedItem;
import app.storage.AppContext;
import app.storage.LuckListeners;
import app.storage.ReportHelper;
import ad.AdManager;
import ad.AdSlot;
import net.NetworkListener;
import app.support.CategoryMapper;
import app.support.Logger2;
import app.support.MessageHandler;
import app.support.NetworkUtils;
import app.support.NumberFormatUtils;
import app.support.DisplayUtils;
import app.support.ToastUtils;
import expose.ExposeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridFragment extends BaseFragment2 implements MessageHandler.HandlerCallback, GridDataView {
    public RecyclerView recyclerView;
    public GridCardManager adapter;
    public RecyclerView.LayoutManager layoutManager;

    public DPRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public DPErrorView errorView;
    public ReportHelper adManager;

    /**
     * The last tapped item and its holder, set together by bindItemClick so that a later LikeEvent
     * for the same group id can rewrite that one card's like count.
     */
    public FeedItem clickedItem;
    public ViewHolder clickedExtra;

    public String scene;
    public DPWidgetGridParams gridParams;
    public AdSlot adParams;

    /**
     * Message 100 is queued two seconds after connectivity is lost and shows the network-error
     * toast in onMessage; it is removed again as soon as a connection is seen.
     */
    public MessageHandler messageHandler = new MessageHandler(this);
    /**
     * A null anchor removes the position at once; otherwise the dislike popup is shown, and
     * removal plus the toast wait until onDislikeSelected fires.
     */
    public GridCardManager.ItemLongClickListener dislikeCallback = new GridCardManager.ItemLongClickListener() {
        @Override
        public void onItemLongClick(View anchor, int position) {
            if (anchor == null) {
                adapter.removeAt(position);
                return;
            }
            DislikeManager.getInstance().show(getHostActivity(), anchor, new DPDislikeRelativeLayout.DislikeCallback() {
                @Override
                public void onDislikeSelected() {
                    adapter.removeAt(position);
                    ToastUtils.show(getHostActivity(), AppContext.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    public EventListener likeListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof LikeEvent) {
                LikeEvent like = (LikeEvent) event;
                // Matches only the card opened last, so likes on any other item leave the grid
                // untouched; the count is formatted by formatCount with 2 and a fixed suffix.
                if (clickedItem != null && clickedExtra != null && like.getItemId() == clickedItem.getGroupId()) {
                    clickedExtra.setText(R.id.ttdp_grid_item_like, NumberFormatUtils.formatCount(clickedItem.getLikeCount(), 2) + "赞");
                }
            } else if (event instanceof VideoChangeEvent) {
                // Finds the first FeedItem whose group id equals the player's current item and
                // removes it; for card style 2 the next item is then put into the same slot.
                VideoChangeEvent change = (VideoChangeEvent) event;
                FeedItem fromItem = change.getCurrentItem();
                FeedItem toItem = change.getNextItem();
                if (fromItem == null) {
                    return;
                }
                if (adapter != null) {
                    int findPosition = -1;
                    List<Object> datas = adapter.getItems();
                    for (int index = 0; index < datas.size(); index++) {
                        Object o = datas.get(index);
                        if (!(o instanceof FeedItem)) {
                            continue;
                        }
                        if (fromItem.getGroupId() == ((FeedItem) o).getGroupId()) {
                            findPosition = index;
                            // Style 2 edits the list directly with a single notifyItemRemoved,
                            // while other styles go through the adapter's removeAt.
                            if (gridParams.mCardStyle == 2) {
                                adapter.getItems().remove(index);
                                adapter.notifyItemRemoved(index);
                            } else {
                                adapter.removeAt(index);
                            }
                            break;
                        }
                    }
                    // Example: the current item sits at index 5 and a next item exists; style 2
                    // removes index 5 and inserts the next item at 5, while other styles only
                    // remove it.
                    if (findPosition >= 0) { // 替换
                        if (toItem != null && gridParams.mCardStyle == 2) {
                            adapter.insertAt(findPosition, toItem);
                        }
                    }
                    // Runs whenever the adapter exists, even when no item matched and nothing was
                    // removed.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Only onItemRangeChanged is overridden, so inserts and removals alone never touch the
     * spinner; a change leaves it hidden when items exist and shown when the adapter is empty, and
     * nothing happens once the activity is finishing.
     */
    public RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter != null) {
                if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                    if (adapter.getItemCount() > 0) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
    /**
     * Called by DPGlobalReceiver while the grid is visible, and directly by onFragmentResume with
     * the same value passed as both last and current.
     */
    public final NetworkListener networkListener = new NetworkListener() {

        @Override
        public void onNetworkChanged(int last, int current) {
            if (!NetworkUtils.isConnected(getHostContext())) {
                // Offline: a last value of 0 shows the error view and any other value hides it; in
                // both cases the toast message is queued two seconds out.
                if (last != 0) {
                    errorView.show(false);
                } else {
                    errorView.show(true);
                }
                messageHandler.sendEmptyMessageDelayed(100, 2000);
                return;
            }
            // Back online: drops a pending toast message so the error toast is not shown after the
            // connection has returned.
            messageHandler.removeMessages(100);
            errorView.show(false);
            // Any network type id other than 1 shows the no-wifi tip.
            if (current != 1) {
                ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_wifi_tip));
            }

            // 网络环境改变后，重新刷新接口恢复数据
            if (last != current) {
                // Reloads only when the type changed and the grid is still empty; the resume path
                // passes equal values, so it never reloads here and calls refreshData itself.
                if (adapter != null && adapter.getItemCount() <= 0) {
                    if (NetworkUtils.isConnected(getHostContext())) {
                        ((GridPresenter) presenter).refreshData(false);
                    }
                }
            }
        }
    };
    /**
     * A PreloadEvent re-runs initScene, which pushes the resolved scene to the ad slot, presenter
     * and adapter; this listener is registered in onFragmentResume and removed in onFragmentPause.
     */
    public final EventListener luckListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof PreloadEvent) {
                initScene();
            }
        }
    };


    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_frag_grid;
    }

    /**
     * Starts timing every position on screen and subscribes to network changes; when connected
     * with an empty grid and a presenter in place, it asks for a first page.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        reportVisibleItems();
        DPGlobalReceiver.register(networkListener);
        if (gridParams != null) {
            IDPGridListener listener = gridParams.mListener;
            if (listener != null) {
                listener.onDPClientShow(null);
            }
        }
        if (adManager != null) {
            adManager.startCheck(gridParams.mScene);
        }
        if (NetworkUtils.isConnected(getHostContext())) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                if (presenter != null) {
                    ((GridPresenter) presenter).refreshData(false);
                }
            }
        }

        if (scene != null && gridParams != null) {
            app.reporter.ReportHelper.logEvent(scene, null, gridParams.mScene, "click_category", "", "others", null);
        }
        // Makes the staggered layout recompute span assignments, as is also done at every scroll
        // state change.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
        }
    }

    /**
     * Mirror of onVisible: ends timing for each position on screen, which reports any span already
     * past one second, then stops network and ad checks.
     */
    @Override
    public void onInvisible() {
        super.onInvisible();
        endVisibleItems();
        DPGlobalReceiver.unregister(networkListener);
        if (adManager != null) {
            adManager.stopCheck();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    /**
     * Start -1 and end -2 make the loop run zero times when the layout manager is null or neither
     * grid type; otherwise ExposeHelper gives the first and last visible positions in loc[0] and
     * loc[1].
     */
    public final void endVisibleItems() {
        int start = -1;
        int end = -2;
        if (layoutManager instanceof GridLayoutManager) {
            start = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            end = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] loc = ExposeHelper.findVisiblePositions((StaggeredGridLayoutManager) layoutManager);
            start = loc[0];
            end = loc[1];
        }
        for (int index = start; index <= end; index++) {
            endTiming(index);
        }
    }

    public void setGridParams(@NonNull DPWidgetGridParams params) {
        this.gridParams = params;
    }

    /**
     * Registers likeListener on every click, and it stays registered until onFragmentPause.
     */
    public final void bindItemClick(FeedItem item, ViewHolder holder) {
        clickedItem = item;
        clickedExtra = holder;
        EventBus.getInstance().register(likeListener);
    }

    /**
     * Start time in ms for each position; 0 marks a position whose span was already reported and
     * must be started again.
     */
    public Map<Integer, Long> startTimes = new HashMap<>();
    /**
     * Longest reported span for each position, compared against each new span in endTiming.
     */
    public Map<Integer, Long> durations = new HashMap<>();

    /**
     * Ids are cached the first time a view is found at a position; they are cleared only when a
     * refresh replaces the items.
     */
    public Map<Integer, Long> itemIds = new HashMap<>();

    /**
     * Keeps an existing nonzero start, so repeated visible callbacks do not reset a running timer,
     * then caches the item id while the view is laid out.
     */
    public final void startTiming(int pos) {
        Long ts = startTimes.get(pos);
        if (ts == null || ts == 0) {
            startTimes.put(pos, System.currentTimeMillis());
        }
        recordItemId(pos);
    }

    /**
     * With no start recorded it starts now, so the elapsed time is about 0 and nothing is
     * reported.
     */
    public final void endTiming(int pos) {
        Long ts = startTimes.get(pos);
        if (ts == null || ts == 0) {
            ts = System.currentTimeMillis();
            startTimes.put(pos, ts);
        }
        long first = System.currentTimeMillis() - ts;
        long duration = first;
        Long lastDuration = durations.get(pos);
        // The first end for a position seeds durations with its own elapsed time.
        if (lastDuration == null) {
            lastDuration = duration;
            durations.put(pos, lastDuration);
        }
        // Example: started at 10000 and ended at 12500 gives first 2500; if durations held 1800,
        // duration becomes 2500 and is stored. Spans of 1000 ms or less keep their start, so a
        // later end measures from the original start.
        if (first > 1000) {
            // 计算duration
            duration = Math.max(first, lastDuration);
            durations.put(pos, duration);
            // 上报
            GridLogger.getInstance().reportClientShow(scene, getItemId(pos), first, duration,
                    gridParams == null ? "" : gridParams.mScene);
            // Sets the start to 0 so the next startTiming begins a fresh span.
            startTimes.put(pos, 0L);
        }
    }

    /**
     * Reads the group id from a FeedItem set as the view's tag. Positions that are off screen,
     * have no layout manager, or carry another tag stay uncached and will be tried again on the
     * next startTiming.
     */
    public final void recordItemId(int index) {
        if (itemIds.get(index) != null) {
            return;
        }
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(index);
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        if (tag instanceof FeedItem) {
            itemIds.put(index, ((FeedItem) tag).getGroupId());
        }
    }

    /**
     * Codes -4 and -1 show the retry toast only for a live result, not a cached one.
     */
    @Override
    public void onGridData(int code, boolean refresh, boolean cache, List datas) {

        if ((code == -4 || code == -1) && !cache) {
            ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error_retry));
        }
        if (refresh && gridParams != null) {
            IDPGridListener listener = gridParams.mListener;
            if (listener != null) {
                // Guards the host's callback so that an exception thrown there is logged and the
                // grid update still runs.
                try {
                    listener.onDPRefreshFinish();
                    Logger2.d("DPGridFragment", "onDPRefreshFinish");
                } catch (Throwable error) {
                    Logger2.error("DPGridFragment", "error occurred: IDPGridListener.onDPRefreshFinish()", error);
                }
            }
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);

        // Null or empty data keeps the current items, even on refresh. A refresh with data clears
        // the items and the id cache, since the positions now point at other items, then scrolls
        // to the top.
        if (datas != null && !datas.isEmpty()) {
            if (refresh) {
                adapter.clear();
                itemIds.clear();
            }
            adapter.addItems(datas);
            if (refresh) {
                recyclerView.scrollToPosition(0);
            }
        }
        // An empty adapter shows the error view and hides the spinner; a non-empty one hides the
        // error view.
        if (adapter != null) {
            boolean e = adapter.getItemCount() <= 0;
            errorView.show(e);
            if (e) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns -1 for positions that recordItemId never cached.
     */
    public final long getItemId(int position) {
        Long itemId = itemIds.get(position);
        if (itemId == null) {
            return -1;
        }
        return itemId;
    }

    /**
     * Skipped once the activity is gone or finishing, or when no presenter exists; it shows the
     * back tip and refreshes with true, unlike the other refresh paths, which pass false.
     */
    @Override
    public void backRefresh() {
        if (getHostActivity() == null || getHostActivity().isFinishing() || presenter == null) {
            return;
        }
        ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_back_tip));
        ((GridPresenter) presenter).refreshData(true);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (gridParams != null) {
            // Same key that initAd gives the ad slot through setRequestId.
            AdManager.getInstance().release(gridParams.hashCode());
        }
        // Removes the observer that initViews registered.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
    }

    /**
     * Undoes the registrations made in onFragmentResume, onVisible and bindItemClick.
     */
    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        EventBus.getInstance().unregister(luckListener);
        DPGlobalReceiver.unregister(networkListener);
        EventBus.getInstance().unregister(likeListener);
        if (adManager != null) {
            adManager.stopCheck();
        }
    }

    public GridPresenter createPresenterInstance() {
        GridPresenter presenter = new GridPresenter();
        // The values current at creation; onFragmentResume and initScene push them again later.
        presenter.setRequestParams(gridParams, scene);
        presenter.setAdSlot(adParams);
        return presenter;
    }

    /**
     * Re-registers luckListener and pushes the current params to the presenter. Passing the
     * network type as both last and current updates the error view and tip without the type-change
     * reload, which the refreshData call below stands in for.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        EventBus.getInstance().register(luckListener);
        if (presenter != null) {
            ((GridPresenter) presenter).setRequestParams(gridParams, scene);
            ((GridPresenter) presenter).setAdSlot(adParams);
        }
        int networkType = NetworkUtils.getNetworkTypeId(getHostContext());
        networkListener.onNetworkChanged(networkType, networkType);
        // 恢复时，重新请求数据
        ((GridPresenter) presenter).refreshData(false);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    /**
     * Maps the grid's scene through CategoryMapper, using a fixed default when the result is
     * empty. It then updates the ad slot, presenter and adapter, each only if it already exists,
     * so it can run before the views or the presenter are made.
     */
    public final void initScene() {
        scene = CategoryMapper.getPrimaryValue(gridParams == null ? "" : gridParams.mScene);
        if (TextUtils.isEmpty(scene)) {
            scene = "hotsoon_video";
        }
        if (adParams != null) {
            adParams.setCategory(scene);
        }
        if (presenter != null) {
            ((GridPresenter) presenter).setRequestParams(gridParams, scene);
            ((GridPresenter) presenter).setAdSlot(adParams);
        }
        if (adapter != null) {
            adapter.updateData(gridParams, scene, adParams);
        }
    }

    /**
     * Width is half the screen width in dp. For style 2 it loses 22 and height follows a fixed
     * ratio: a 360 dp screen gives 180, then 158, and (int)(1.6149733 × 158) = 255. Other styles
     * keep height 0.
     */
    public final void initAd() {
        String codeId = gridParams == null ? "" : gridParams.mGridAdCodeId;
        // gridParams.hashCode() is the same key that destroy passes to release; with no params it
        // is 0.
        int id = gridParams == null ? 0 : gridParams.hashCode();
        int width = DisplayUtils.pxToDp((DisplayUtils.getScreenWidth(AppContext.getContext()) / 2f));
        int height = 0;
        if (gridParams != null && gridParams.mCardStyle == 2) {
            width -= 22;
            height = (int) (1.6149733f * width);
        }
        adParams = AdSlot.create(gridParams == null ? "" : gridParams.mScene)
                .setCodeId(codeId)
                .setRequestId(id)
                .setCategory(scene)
                .setWidth(width)
                .setHeight(height);
        // Registers the slot with the host's ad listener before starting the load.
        AdManager.getInstance().register(2, adParams, gridParams == null ? null : gridParams.mAdListener);
        AdManager.getInstance().loadAd(adParams, 0);
    }

    /**
     * Same visible-range lookup as endVisibleItems, but it starts timers instead of ending them.
     */
    public final void reportVisibleItems() {
        int start = -1;
        int end = -2;
        if (layoutManager instanceof GridLayoutManager) {
            start = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            end = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] loc = ExposeHelper.findVisiblePositions((StaggeredGridLayoutManager) layoutManager);
            start = loc[0];
            end = loc[1];
        }
        for (int index = start; index <= end; index++) {
            startTiming(index);
        }
    }

    @Override
    public void refresh() {
        // Ignored once the host activity is gone or finishing.
        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return;
        }
        ((GridPresenter) presenter).refreshData(false);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Reads gridParams.mCardStyle without a null check, so setGridParams must have been called
     * before the views are built.
     */
    @Override
    public void initViews(View view) {
        addLuckView(LuckListeners.getLuckView(getHostContext(), DPLuck.SCENE_GRID));

        refreshLayout = (DPRefreshLayout) findView(R.id.ttdp_grid_refresh);
        refreshLayout.setIsCanSecondFloor(false);
        // Pull-to-refresh is turned off; the load listener below asks the presenter for more with
        // loadData(false).
        refreshLayout.setRefreshEnable(false);
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                ((GridPresenter) presenter).loadData(false);
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshLayout.getLayoutParams();
        // Style 2 gets 10 dp side margins on the refresh layout, other styles none.
        if (gridParams.mCardStyle == 2) {
            layoutParams.leftMargin = DisplayUtils.dpToPx(10.0f);
            layoutParams.rightMargin = DisplayUtils.dpToPx(10.0f);
        } else {
            layoutParams.leftMargin = DisplayUtils.dpToPx(0.0f);
            layoutParams.rightMargin = DisplayUtils.dpToPx(0.0f);
        }
        refreshLayout.setLayoutParams(layoutParams);
        progressBar = (ProgressBar) findView(R.id.ttdp_grid_progress);
        errorView = (DPErrorView) findView(R.id.ttdp_grid_error_view);
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry refreshes only while connected; otherwise it leaves the error view up and
                // shows the no-network tip.
                if (NetworkUtils.isConnected(AppContext.getContext())) {
                    errorView.show(false);
                    ((GridPresenter) presenter).refreshData(false);
                } else {
                    ToastUtils.show(getHostActivity(), getHostResources().getString(R.string.ttdp_str_no_network_tip));
                }
            }
        });

        recyclerView = (RecyclerView) findView(R.id.ttdp_grid_recycler_view);
        // The adapter receives the ad slot and scene as they stand now; initScene later updates it
        // through updateData.
        adapter = new GridCardManager(getHostContext(), dislikeCallback, gridParams, recyclerView, adParams, scene);
        recyclerView.setAdapter(adapter);
        // Style 2 uses a two-span vertical staggered layout with no gap handling and zero move
        // duration; other styles use a two-column GridLayoutManager with a spacing decoration.
        if (gridParams.mCardStyle == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator != null) {
                animator.setMoveDuration(0);
            }
        } else {
            layoutManager = new GridLayoutManager(getHostContext(), 2);
            recyclerView.addItemDecoration(new GridSpaceDecoration(getHostContext()));
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener() {
            @Override
            public int getPreloadOffset() {
                return 4;
            }

            // Reaching the bottom asks for more with loadData(true), while the refresh layout's
            // load listener passes false.
            @Override
            public void onReachBottom() {
                super.onReachBottom();
                ((GridPresenter) presenter).loadData(true);
            }

            @Override
            public void onUserScroll() {
                super.onUserScroll();
                // Each user scroll is reported to adManager under the grid's scene.
                if (adManager != null) {
                    adManager.reportActivate(gridParams.mScene);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) layoutManager).invalidateSpanAssignments();
                }
            }
        });
        adapter.setOnItemClickListener(new CardAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, Object obj, ViewHolder viewHolder, int position) {
                return false;
            }

            // Ignores cells that are not FeedItem; style 2 and other styles call different
            // DPDrawPlayActivity entry points with the same arguments.
            @Override
            public void onItemClick(View view, Object obj, ViewHolder viewHolder, int position) {
                if (!(obj instanceof FeedItem)) {
                    return;
                }
                FeedItem item = (FeedItem) obj;
                Logger2.d("DPGridFragment", "click grid item, start author detail page");
                if (gridParams.mCardStyle == 2) {
                    DPDrawPlayActivity.s(item, gridParams.mDrawAdCodeId, gridParams.mDrawNativeAdCodeId,
                            gridParams.mScene, gridParams.mListener, gridParams.mAdListener, gridParams.mReportTopPadding);
                } else {
                    DPDrawPlayActivity.n(item, gridParams.mDrawAdCodeId, gridParams.mDrawNativeAdCodeId,
                            gridParams.mScene, gridParams.mListener, gridParams.mAdListener, gridParams.mReportTopPadding);
                }
                // Remembers the clicked card so that likes made in the player update it.
                bindItemClick(item, viewHolder);
                // The same group_id map goes to the host's grid listener and, when set, to the
                // global luck listener.
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", item.getGroupId());
                if (gridParams != null && gridParams.mListener != null) {
                    gridParams.mListener.onDPGridItemClick(map);
                }
                IDPLuckListener luckListener = LuckListeners.rewardListener;
                if (luckListener != null) {
                    luckListener.onDPGridItemClick(map);
                }
            }
        });
        adapter.registerAdapterDataObserver(adapterObserver);
        // Viewport visibility changes drive the same per-position timers as onVisible and
        // onInvisible.
        ExposeHelper viewportTracker = new ExposeHelper();
        viewportTracker.attach(recyclerView, new ExposeHelper.Callback() {
            @Override
            public void onVisibilityChanged(boolean visible, int index) {
                if (visible) {
                    startTiming(index);
                } else {
                    endTiming(index);
                }
            }
        });
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        // initScene runs first so the ad slot created in initAd carries the resolved category; the
        // stat type depends on card style, and the ReportHelper is made once and kept.
        initScene();
        initAd();
        String stat_type = gridParams.mCardStyle == 2 ? "video_double_feed" : "nine_block";
        if (adManager == null) {
            adManager = new ReportHelper(reportSource, scene, stat_type, null);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Only message 100, queued by the network listener, is handled, and it shows the
        // network-error toast.
        if (msg.what == 100) {
            ToastUtils.showWithType(getHostActivity(), getHostResources().getString(R.string.ttdp_str_network_error), DPToastType.NETWORK_ERROR);
        }
    }
}
