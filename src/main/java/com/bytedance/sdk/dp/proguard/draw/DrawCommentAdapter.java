/*
 * Backs a vertically paged feed in which each row holds a video, a live card, an ad, a placeholder
 * or a marker. getItemViewType maps each item to a numeric view type, and createTypedHolder builds
 * the matching holder, handing it the page offset, host, draw parameters and action views set
 * beforehand through the setters. Only one holder is active at a time. setActiveHolder,
 * replaceItems, pauseActive and resumeActive drive its visibility callbacks. removeItem records an
 * AdTrigger for each removed item, and getItemTotal adds these to the live item count.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.core.view.BaseHolderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.AdSlot;
import app.feed.FeedItem;
import app.feed.VideoMeta;
import draw.AdTrigger;
import draw.BaseDrawHolder;
import draw.Marker;
import draw.Placeholder;
import draw.VideoStateReporter;
import app.support.AdUtils;

public class DrawCommentAdapter extends BaseHolderAdapter {

    /**
     * Passed into every holder that createTypedHolder builds, so setOffset only affects holders
     * created after the call.
     */
    public int pageOffset = 0;
    /**
     * Index of the page whose holder is active; -1 means none, which also lets the equality guard
     * in setActiveHolder accept any next index.
     */
    public int activeIndex = -1;
    public BaseDrawHolder activeHolder;

    public DPWidgetDrawParams drawParams;
    public AdSlot actionViewA;
    public AdSlot actionViewB;
    public AdSlot actionViewC;
    /**
     * One trigger per item removed through removeItem, in removal order; nothing in this class
     * clears it.
     */
    public List<AdTrigger> pendingItems = new ArrayList<>();
    public AdapterHost host;
    /**
     * Set by setCommentCount and passed only to live and video holders.
     */
    public int offset;
    public String groupId;
    public Map<String, Object> extras;
    public String query;

    public DrawCommentAdapter(Context context, Map<String, Object> extras) {
        super(context);
        this.extras = extras;
    }

    @Override
    public BaseHolderAdapter.Holder onCreateHolder(ViewGroup container, int type, int position) {
        return createTypedHolder(container, type, position);
    }

    /**
     * The active holder is hidden before the runnable runs and the items are swapped. Afterwards
     * it is detached and activeIndex reset, so a later setActiveHolder with the same index as
     * before is not skipped.
     */
    public void replaceItems(List<?> list, Runnable runnable) {
        if (activeHolder != null) {
            activeHolder.onVisibilityChanged(false);
        }
        if (runnable != null) {
            runnable.run();
        }
        setItems(list);

        activeIndex = -1;
        if (activeHolder != null) {
            activeHolder.onDetach();
            activeHolder = null;
        }
    }

    /**
     * Keeps items [0, position) and drops the rest, for example count 5 and position 2 keeps items
     * 0 and 1 and returns 3. A position at or past the end, or an empty list, returns 0 without
     * notifying. Null items before position are not kept.
     */
    public int removeItemsFrom(int position) {
        int count = getCount();
        int removed = 0;
        if (count <= 0 || position >= count) {
            return Math.max(removed, 0);
        }

        List<Object> cache = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (i >= position) {
                break;
            }
            Object item = getItem(i);
            if (item != null) {
                cache.add(item);
            }
        }
        items.clear();
        items.addAll(cache);
        removed = count - position;
        notifyItemsRemoved(position, removed);
        return Math.max(removed, 0);
    }

    public void pauseActive() {
        if (activeHolder != null) {
            activeHolder.onHide();
        }
    }

    public void resumeActive() {
        if (activeHolder != null) {
            activeHolder.onResume();
        }
    }

    public void setOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    @Override
    public void onBindHolder(BaseHolderAdapter.Holder holder, Object item, int position, boolean hidden) {
        bindHolder((BaseDrawHolder) holder, item, position, hidden);
    }

    public void bindHolder(BaseDrawHolder holder, Object item, int position, boolean hidden) {
        holder.bind(item, position, hidden);
    }

    // View types: 2000 marker, 2001 placeholder, 2002/2003 ad, 1001 live card, 1000 video
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof Marker) {
            return 2000;
        } else if (item instanceof Placeholder) {
            return 2001;
        } else if (item instanceof FeedItem) {
            if (((FeedItem) item).isAd()) {
                if (AdUtils.isReadyWithIds(drawParams == null ? null : drawParams.mAdCodeId,
                        drawParams == null ? null : drawParams.mNativeAdCodeId)) {
                    return 2003;
                }
                return 2002;
            } else if (((FeedItem) item).isLive()) {
                return 1001;
            }
        }
        return 1000;
    }

    /**
     * The trigger kind follows the removed item: ads, placeholders and markers use forRefresh,
     * live cards forLoadMore, open items forOpen, all at the removed position. Other items record
     * nothing.
     */
    @Override
    public Object removeItem(int position) {
        Object item = super.removeItem(position);
        if (item instanceof FeedItem) {
            if (((FeedItem) item).isAd()) {
                pendingItems.add(AdTrigger.forRefresh(position));
            } else if (((FeedItem) item).isLive()) {
                pendingItems.add(AdTrigger.forLoadMore(position));
            } else if (((FeedItem) item).isOpen()) {
                pendingItems.add(AdTrigger.forOpen(position));
            }
        } else if (item instanceof Placeholder || item instanceof Marker) {
            pendingItems.add(AdTrigger.forRefresh(position));
        }
        return item;
    }

    /**
     * For example, 8 remaining items after 2 recorded removals gives 10.
     */
    public int getItemTotal() {
        return getCount() + pendingItems.size();
    }

    /**
     * Types 2000 to 2003 get only actionViewA. Type 1001 gets none. Type 1000, and any unknown
     * type, falls through to the video holder, which gets all three.
     */
    public BaseDrawHolder createTypedHolder(ViewGroup container, int type, int position) {
        if (type == 2000) {
            return new DrawAdHolder2(pageOffset, actionViewA, host, drawParams);
        } else if (type == 2001) {
            return new DrawAdHolder(pageOffset, actionViewA, host, drawParams);
        } else if (type == 2002) {
            return new DrawFeedAdHolder(pageOffset, actionViewA, host, drawParams);
        } else if (type == 2003) {
            return new DrawAdNativeHolder(pageOffset, actionViewA, host, drawParams);
        } else if (type == 1001) {
            return new DrawLiveHolder(pageOffset, host, drawParams, offset, groupId, query, extras);
        } else {
            return new DrawVideoHolder(pageOffset, host, drawParams, offset, groupId, query, actionViewA, actionViewB, actionViewC, extras);
        }
    }

    public void setDrawParams(DPWidgetDrawParams params) {
        this.drawParams = params;
    }

    public void setActionViews(AdSlot actionViewA, AdSlot actionViewB, AdSlot actionViewC) {
        this.actionViewA = actionViewA;
        this.actionViewB = actionViewB;
        this.actionViewC = actionViewC;
    }

    /**
     * The old holder is hidden and detached before the new one is shown, so two holders are never
     * active together. With pendingVisibility the new holder gets onVisible and then onHide at
     * once, which leaves it current but hidden.
     */
    public void setActiveHolder(int activeIndex, BaseDrawHolder activeHolder, boolean pendingVisibility) {
        if (activeIndex == this.activeIndex) {
            return;
        }
        this.activeIndex = activeIndex;

        if (this.activeHolder != null) {
            this.activeHolder.onVisibilityChanged(false);
            this.activeHolder.onDetach();
            this.activeHolder = null;
        }

        this.activeHolder = activeHolder;

        if (this.activeHolder != null) {
            this.activeHolder.onVisible();
            if (pendingVisibility) {
                this.activeHolder.onHide();
            }
        }
    }

    public void setHost(AdapterHost host) {
        this.host = host;
    }

    public void setCommentCount(int offset) {
        this.offset = offset;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Callback owner handed to every holder that createTypedHolder builds.
     */
    public interface AdapterHost {

        void onRefresh();

        String getTitle(FeedItem item);

        void onStateChanged(boolean loading);

        void onItemClick(View view, FeedItem item);

        void onVisibilityChanged(boolean show);

        void onItemUpdated(Object item);

        void onItemLongClick(View view, FeedItem item);

        VideoStateReporter getHolderFactory();

        String getGroupId();

        long getTimestamp();
        
        Context getContext();

        int getIndex();

        void onBind(VideoMeta meta);

        void scrollToNext(boolean smooth);
    }
}
