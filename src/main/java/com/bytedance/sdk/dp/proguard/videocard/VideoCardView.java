/*
 * Renders a horizontal strip of video cards under a title bar and keeps its item list in step with
 * the adapter as items change elsewhere. bindData stores the inputs, and setup inflates the views,
 * builds the adapter, wraps the list between a FeedDivider at the start and a FeedBanner at the
 * end, and creates the reporter that openDrawPage needs. Swiping past the end, tapping a card or
 * tapping the title opens the full-screen player with a list from findPlayableItems. While
 * attached, the view follows, replaces and inserts items from bus events, editing the adapter and
 * items at the same index.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.feed.FeedBanner;
import app.feed.FeedDivider;
import app.feed.FeedHeader;
import app.feed.FeedItem;
import app.reporter.EventReporter;
import app.storage.AppContext;
import app.storage.ReportHelper;
import app.support.AdUtils;
import app.support.DisplayUtils;
import app.support.Logger2;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.core.view.dislike.DislikeHelper;
import com.bytedance.sdk.dp.core.view.rv.DPHorizontalRecyclerView;
import com.bytedance.sdk.dp.core.view.rv.SnapScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.CardAdapter;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;
import com.bytedance.sdk.dp.proguard.decoration.ListDividerDecoration;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;

import events.ItemEvent2;
import events.ItemEventBus;
import events.ProgressEvent;
import events.VideoChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.AdSlot;

class VideoCardView extends FrameLayout {
    // 卡片数据
    public List items;
    /**
     * Read only in findPlayableItems, where a null or empty list stops any item list from being
     * passed on.
     */
    public List adItems;
    /**
     * Handed to the adapter, which gives it to its ad binder.
     */
    public AdSlot adRequest;
    // 界面元素
    public DPHorizontalRecyclerView recyclerView;
    public TextView titleView;
    public ImageView dislikeView;
    public RelativeLayout titleLayout;
    public LinearLayoutManager layoutManager;
    // 外层传来的数据
    public DPWidgetVideoCardParams cardParams;
    /**
     * Used as the page id of the card reporter.
     */
    public String pageId;
    /**
     * Values 2 and 3 pick special sizes in EmptyCardItem and special report scenes in
     * initCrossCard; other values use the defaults there.
     */
    public int cardType;
    // 主要控制滑动动画效果
    public float scrollProgress;
    // 当前视频卡片位置
    public int currentIndex;
    // 卡片相关的上报器
    public ReportHelper crossCardRequest;
    // 界面适配器
    public AdCardListener adapter;

    /**
     * The first list becomes adItems and the second the displayed items; bindData runs the whole
     * setup before the view is returned.
     */
    public static View create(Context context,
                              DPWidgetVideoCardParams params,
                              List adItems,
                              List items,
                              int cardType,
                              AdSlot adRequest,
                              String pageId) {
        VideoCardView cardView = new VideoCardView(context);
        cardView.bindData(adItems, items, params, cardType, adRequest, pageId);
        return cardView;
    }

    public VideoCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Registered on attach and removed on detach, so bus events move or edit the list only while
     * the view is in a window.
     */
    public EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ItemEventBus) {
                FeedItem item = ((ItemEventBus) event).getItem();
                // An item not found in the list leaves currentIndex at its previous value, which
                // still drives the scroll below.
                int index = items.indexOf(item);
                if (index != -1) {
                    currentIndex = items.indexOf(item);
                }
                // Example: with a divider, four videos and a banner (size 6), indices 1 to 3
                // scroll to that card at the item offset; index 4, the last video, moves
                // currentIndex to the banner at 5 and schedules the end scroll after one second.
                if (layoutManager != null) {
                    // 倒数第二位应该直接滚到空卡片的位置
                    if (currentIndex < items.size() - 2) {
                        layoutManager.scrollToPositionWithOffset(currentIndex,
                                (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    } else {
                        currentIndex = items.size() - 1;
                        scheduleScroll(1000L, 0F);
                    }
                }
            } else if (event instanceof VideoChangeEvent) {
                removeItem((VideoChangeEvent) event);
            } else if (event instanceof ItemEvent2) {
                insertItem((ItemEvent2) event);
            }
        }
    };

    /**
     * Acts only when no view is passed; it removes the position from both the adapter and items so
     * the two lists stay aligned.
     */
    public AdCardListener.AdCardCallback itemRemoveListener = new AdCardListener.AdCardCallback() {
        @Override
        public void onItemRemoved(View view, int index) {
            if (view == null) {
                // 在这里移除数据
                if (adapter != null && items != null && !items.isEmpty()) {
                    adapter.removeAt(index);
                    items.remove(index);
                }
            }
        }
    };

    /**
     * After delay ms on this view's handler, it first broadcasts the progress and then places the
     * last item, the banner, with its start at screen width minus 20 dp, e.g. 1080 − 60 = 1020 px
     * if dpToPx(20) is 60.
     */
    public final void scheduleScroll(final long delay, final float progress) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ProgressEvent.getInstance().setProgress(progress).post();
                layoutManager.scrollToPositionWithOffset(layoutManager.getItemCount() - 1,
                        DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dpToPx(20));
            }
        }, delay);
    }

    /**
     * Fields are assigned before setup because initViews reads cardParams, adRequest and cardType
     * to build the adapter.
     */
    public final void bindData(List adItems,
                               List items,
                               DPWidgetVideoCardParams params,
                               int cardType,
                               AdSlot adRequest,
                               String pageId) {
        this.adItems = adItems;
        this.items = items;
        this.adRequest = adRequest;
        this.cardParams = params;
        this.cardType = cardType;
        this.pageId = pageId;
        setup();
    }

    /**
     * addEndMarkers needs the adapter created in initViews, and the reporter from initCrossCard
     * must exist before the player can be opened.
     */
    public final void setup() {
        initViews();
        addEndMarkers();
        initCrossCard();
    }

    public final void initViews() {
        // Inflates into this FrameLayout, so the views found below are its children.
        View.inflate(AppContext.getContext(), R.layout.ttdp_video_card_view, this);
        recyclerView = findViewById(R.id.ttdp_video_card_rv);
        titleView = findViewById(R.id.ttdp_video_card_title_tv);
        dislikeView = findViewById(R.id.ttdp_video_card_dislike);
        titleLayout = findViewById(R.id.ttdp_video_card_title_layout);
        // 视频卡片滑动布局设置
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        // 数据适配器
        adapter = new AdCardListener(
                getContext(),
                this.cardParams,
                this.adRequest,
                this.itemRemoveListener,
                this.recyclerView, cardType);
        if (cardParams != null && cardParams.mIsHideTitle) {
            titleLayout.setVisibility(GONE);
        }
        // 设置标题
        Drawable rightIcon = getResources().getDrawable(R.drawable.ttdp_more_left);
        // A compound drawable needs bounds before it can be drawn; here it is 16 dp square.
        rightIcon.setBounds(0, 0, DisplayUtils.dpToPx(16),
                DisplayUtils.dpToPx(16));
        // 设置图片位置为放到右边
        titleView.setCompoundDrawables(null, null, rightIcon, null);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(0);
        dividerDecoration.setDividerColor(getResources().getColor(R.color.ttdp_transparent_color));
        dividerDecoration.setDividerSize((int) getResources().getDimension(R.dimen.ttdp_video_card_item_divider_width));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setAdapter(adapter);
        // cardParams is dereferenced without a null check when cardType is 3, so type 3 needs
        // parameters; the cast requires the recycler's parent to give LinearLayout parameters.
        if (cardType == 3 && cardParams.mCardHeight > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = DisplayUtils.dpToPx(cardParams.mCardHeight);
            recyclerView.setLayoutParams(params);
        }
        recyclerView.addOnScrollListener(new SnapScrollListener() {
            @Override
            public void onPositionSnapped(boolean isScrolled, int recyclerDx) {
                super.onPositionSnapped(isScrolled, recyclerDx);
                // Example with lastIndex 5: after a scroll, recyclerDx 3 (two before the end)
                // parks the banner at the end offset, while recyclerDx 2 animates card 2 to the
                // item offset; otherwise recyclerDx 2 animates card 3 into place, and recyclerDx 3
                // or 4, whose next item is second to last or last, parks the banner.
                int lastIndex = layoutManager.getItemCount() - 1;
                if (isScrolled) {
                    if (recyclerDx + 2 == lastIndex) {
                        layoutManager.scrollToPositionWithOffset(lastIndex,
                                DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dpToPx(20));
                    } else {
                        smoothScrollTo(recyclerDx, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    }
                } else {
                    if (recyclerDx + 1 != lastIndex && recyclerDx + 1 != lastIndex - 1) {
                        smoothScrollTo(recyclerDx + 1, (int) getResources().getDimension(R.dimen.ttdp_video_card_item_offset));
                    } else {
                        layoutManager.scrollToPositionWithOffset(lastIndex,
                                DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dpToPx(20));
                    }
                }
            }

            @Override
            public void onScrollOffsetChanged(int offset, boolean isScrolledStop) {
                super.onScrollOffsetChanged(offset, isScrolledStop);
                // Example at 3 px per dp on a 1080 px screen: offset 900 gives 1080 − 900 − 60 =
                // 120 px and 120 / 195 ≈ 0.62 progress; offset 1000 gives 20 / 195 ≈ 0.10.
                int diffDp = 20;
                int maxOffset = DisplayUtils.getScreenWidth(getContext())
                        - offset - DisplayUtils.dpToPx(diffDp);
                float progress = 0;
                // On stop, progress stays 0: below 0.5 the strip snaps back to the end at once,
                // and at 0.5 or more the branch below opens the player instead.
                if (isScrolledStop) {
                    if (scrollProgress < 0.5F) {
                        scheduleScroll(0, progress);
                    }
                } else {
                    // Only values computed while moving update scrollProgress, so the stop
                    // decision uses the last moving value.
                    progress = (float) maxOffset / DisplayUtils.dpToPx(65);
                    scrollProgress = progress;
                    ProgressEvent.getInstance().setProgress(progress).post();
                }
                // Resetting scrollProgress means a later stop without new movement snaps back
                // instead of reopening the player, and the delayed scroll returns the strip to the
                // end.
                if (scrollProgress >= 0.5F && isScrolledStop) {
                    // 取空卡片之前所有的视频类卡片作为参数透传给下面的页面
                    List<FeedItem> items = findPlayableItems(null);
                    openDrawPage(items, 16);
                    scrollProgress = 0F;
                    if (cardParams != null && cardParams.mListener != null) {
                        cardParams.mListener.onDPLSwipeEnter();
                    }
                    // 延时滚动
                    scheduleScroll(1000, progress);
                }
            }
        });
        // item点击事件
        adapter.setOnItemClickListener(new CardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, ViewHolder holder, int index) {
                // Clicks that come without a holder are ignored.
                if (holder == null) {
                    return;
                }
                if (data instanceof FeedItem) {
                    // 从点击的这条开始往后都给透传
                    FeedItem current = (FeedItem) data;
                    List<FeedItem> items = findPlayableItems(current);
                    // Position 0 is the FeedDivider added in addEndMarkers, so index − 1 counts
                    // from the first video, capped at 15: position 3 becomes 2 and position 20
                    // becomes 15.
                    openDrawPage(items, Math.min(index - 1, 15));
                    // Set to the clicked item's place in items, or −1 if it is absent.
                    currentIndex = VideoCardView.this.items.indexOf(current);
                    // 回调点击端外布局
                    if (cardParams != null && cardParams.mListener != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("group_id", current.getGroupId());
                        cardParams.mListener.onDPItemClick(map);
                    }
                } else if (data instanceof FeedHeader) {
                    // The empty card passes no list, only the capped position.
                    openDrawPage(null, Math.min(index - 1, 15));
                }
            }

            @Override
            public boolean onItemLongClick(View view, Object data, ViewHolder holder, int index) {
                return false;
            }
        });
        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like a completed swipe: all playable items counted from the last video,
                // with start index 16.
                List<FeedItem> items = findPlayableItems(null);
                openDrawPage(items, 16);
            }
        });
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dislike menu needs an activity to show in and a listener to notify; without
                // them the tap does nothing.
                if (cardParams != null && cardParams.mActivity != null && cardParams.mDislikeListener != null) {
                    DislikeHelper.getInstance().show(
                            cardParams.mActivity, v, new DPDislikeRelativeLayout.OnDislikeListener() {
                                @Override
                                public void onDislike() {
                                    cardParams.mDislikeListener
                                            .onSelected(
                                                    getResources().getString(R.string.ttdp_dislike_index_dislike_text));
                                }
                            });
                }
            }
        });
    }

    /**
     * Returns null when items or adItems is empty, or when no item is given and items holds no
     * FeedItem. If AdUtils.isReadyAndNotLocked(3) holds, only the chosen item is returned.
     * Otherwise it keeps each FeedItem for which AdUtils.isReadyForCode(3) holds or that is not
     * restricted, and returns the run from the chosen item to the end. Example: divider, A, B
     * restricted, C, banner, with the check false and C chosen, gives [A, C] at index 1, so [C];
     * choosing B gives index −1, so all of [A, C].
     */
    public final List<FeedItem> findPlayableItems(FeedItem item) {
        List<FeedItem> playableItems = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return null;
        }
        if (adItems == null || adItems.isEmpty()) {
            return null;
        }
        // 未指定时取最后一条视频卡片
        if (item == null) {
            for (Object each : items) {
                if (each instanceof FeedItem) {
                    playableItems.add((FeedItem) each);
                }
            }
            if (playableItems.isEmpty()) return null;
            // When no item is given, the last FeedItem in the list is the starting item.
            FeedItem ad = playableItems.get(playableItems.size() - 1);
            item = ad;
        }
        if (AdUtils.isReadyAndNotLocked(3)) {
            List<FeedItem> singleList = new ArrayList<>();
            singleList.add(item);
            return singleList;
        }
        List<FeedItem> allowedItems = new ArrayList<>();
        for (Object each : items) {
            if (each instanceof FeedItem) {
                if (AdUtils.isReadyForCode(3)
                        || !((FeedItem) each).isRestricted()) {
                    allowedItems.add((FeedItem) each);
                }
            }
        }
        int index = allowedItems.indexOf(item);
        if (index < 0) {
            index = 0;
        }
        // subList is a view over allowedItems, which each call creates afresh.
        return allowedItems.subList(index, allowedItems.size());
    }

    /**
     * Does nothing unless the item at index is laid out; otherwise, over 200 ms, it moves the
     * item's start linearly from its current screen x to offset by repositioning it on every
     * frame.
     */
    public final void smoothScrollTo(int index, int offset) {
        if (layoutManager == null) {
            return;
        }
        View childView = layoutManager.findViewByPosition(index);
        if (childView == null) {
            return;
        }
        int[] location = new int[2];
        childView.getLocationOnScreen(location);
        ValueAnimator animator = ValueAnimator.ofInt(location[0], offset);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            layoutManager.scrollToPositionWithOffset(index, value);
        });
        animator.start();
    }

    public final void addEndMarkers() {
        // With no items, the adapter is left as it was and no markers are added.
        if (items == null || items.isEmpty()) {
            return;
        }
        adapter.clear();
        // These insertions change the list passed to bindData, so the caller's list now starts
        // with the divider and ends with the banner.
        items.add(0, new FeedDivider());
        items.add(new FeedBanner());
        adapter.setItems(items);
    }

    public final void initCrossCard() {
        // Created only once, and openDrawPage relies on it being non-null.
        if (crossCardRequest == null) {
            String scene = "cross_card_1_4";
            // Any type other than 2 or 3, including 1, reports as cross_card_1_4.
            if (cardType == 1) {
                scene = "cross_card_1_4";
            } else if (cardType == 2) {
                scene = "cross_card_2_4";
            } else if (cardType == 3) {
                scene = "cross_card_custom";
            }
            crossCardRequest = new ReportHelper(null, pageId, scene, null);
        }
    }

    /**
     * Finds the first FeedItem in the adapter's list whose group id equals the outgoing item's,
     * removes it from both lists at that index and puts the next item in its place. With no next
     * item, an empty FeedHeader card goes to position 1, right after the divider, but only when no
     * ad FeedItem is left.
     */
    public final void removeItem(VideoChangeEvent event) {
        FeedItem oldItem = event.getCurrentItem();
        FeedItem newItem = event.getNextItem();
        final int INDEX_INVALID = -1;
        if (oldItem == null) {
            return;
        }
        if (adapter != null && adapter.getItems() != null) {
            int index = INDEX_INVALID;
            List<Object> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (!(items.get(i) instanceof FeedItem) || ((FeedItem) items.get(i)).getGroupId() != oldItem.getGroupId()) {
                    continue;
                }
                index = i;
                break;
            }
            if (index < 0) {
                return;
            }
            adapter.removeAt(index);
            // The adapter's index is applied to items as well, so the two lists must stay aligned.
            this.items.remove(index);
            if (newItem != null) {
                adapter.insertAt(index, newItem);
                this.items.add(index, newItem);
            } else {
                // 插入空的卡片
                if (hasNoAds()) {
                    FeedHeader header = new FeedHeader();
                    adapter.insertAt(1, header);
                    this.items.add(1, header);
                }
            }
        }
    }

    /**
     * A new item is added only while no ad FeedItem is present: it replaces a FeedHeader at
     * position 1, or else is inserted right after the divider. The adapter list must have at least
     * two entries for get(1) to succeed.
     */
    public final void insertItem(ItemEvent2 event) {
        FeedItem newItem = event.getItem();
        int IND_POSITION = 1;
        if (newItem != null) {
            if (hasNoAds()) {
                if (adapter.getItems().get(IND_POSITION) instanceof FeedHeader) {
                    adapter.removeAt(IND_POSITION);
                    items.remove(IND_POSITION);
                }
                adapter.insertAt(IND_POSITION, newItem);
                items.add(IND_POSITION, newItem);
            }
        }
    }

    /**
     * True for a null adapter list or one with no FeedItem whose isAdItem holds; other entries
     * such as the divider, banner and FeedHeader are skipped.
     */
    public final boolean hasNoAds() {
        List<Object> items = adapter.getItems();
        if (items == null) {
            return true;
        }
        int count = 0;
        for (Object each : items) {
            if (!(each instanceof FeedItem)) {
                continue;
            }
            if (((FeedItem) each).isAdItem()) {
                count++;
            }
        }
        return count == 0;
    }

    // 透传所有待展示的卡片给下层
    public final void openDrawPage(List<FeedItem> items, int index) {
        // initCrossCard must have run and cardParams must be set, since both are dereferenced; the
        // click report carries the first passed item, or null for an empty or null list.
        crossCardRequest.reportActivate(cardParams.mScene);
        DPDrawPlayActivity.startFromCard(
                items,
                cardParams.mVideoCardInnerAdCodeId,
                cardParams.mVideoCardInnerNativeAdCodeId,
                index,
                cardParams.mScene,
                cardParams.mListener,
                cardParams.mAdListener,
                cardParams.mReportTopPadding,
                cardType);
        EventReporter.reportComponentClick("video_short_card",
                cardParams.mComponentPosition,
                cardParams.mScene,
                items != null && !items.isEmpty() ? items.get(0) : null, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log("onAttachedToWindow");
        // Every attach registers and every detach unregisters, so bus events do not reach a
        // detached view.
        EventBus.getInstance().register(eventListener);
        if (cardParams != null && cardParams.mListener != null) {
            cardParams.mListener.onDPClientShow(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log("onDetachedFromWindow");
        EventBus.getInstance().unregister(eventListener);
    }
}
