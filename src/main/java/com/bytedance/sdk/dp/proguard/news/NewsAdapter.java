/*
 * Builds the adapter for the news feed list. A holder factory maps each list entry to a row type,
 * and helper methods look up feed items by group id to update their read and disliked flags. Every
 * holder the factory creates receives the same category name, params, click listener and ad slot,
 * so these values are shared by all rows of one adapter.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;

import app.feed.FeedFooter;
import app.feed.FeedItem;
import app.news.BigImageHolder;
import app.news.BigVideoHolder;
import app.news.DrawVideoHolder;
import app.news.NoImageHolder;
import app.news.SmallImageHolder;
import app.news.SmallVideoHolder;
import app.news.ThreeImageHolder;

import ad.AdSlot;

import multitype.BaseItemHolder;
import multitype.ItemHolderFactory;

public class NewsAdapter extends MultiTypeAdapter {

    /**
     * Receives dislike requests from rows. Article rows pass their dislike button view, while ad
     * rows pass null.
     */
    public interface NewsItemClickListener {
        void onDislikeClick(View v, Object data);
    }

    public NewsAdapter(Context context, NewsItemClickListener listener, AdSlot slot, DPWidgetNewsParams params, String categoryName) {
        super(new ItemHolderFactory() {
            @Override
            @Nullable
            public BaseItemHolder<?> create(@Nullable Object item) {
                // The checks run in order: the mix-ad flag is tested before draw-video, and
                // draw-video before article. A FeedItem matching none of these, or an entry of any
                // other type, yields a null holder. For articles, the cover mode picks the layout.
                // For example, a non-video article with mode 2 gets ThreeImageHolder, but a video
                // with mode 2 falls through to NoImageHolder, because videos only map modes 1 and
                // 3.
                NewsItemBase<?> itemView = null;
                if (item instanceof FeedItem) {
                    FeedItem feedItem = (FeedItem) item;
                    if (feedItem.isMixAd()) {
                        itemView = new NewsMixAdItem(feedItem);
                    } else if (feedItem.isDrawVideo()) {
                        itemView = new DrawVideoHolder(feedItem);
                    } else if (feedItem.isArticle()) {
                        if (feedItem.isVideo()) {
                            if (feedItem.getCoverMode() == 1) {
                                itemView = new BigVideoHolder(feedItem);
                            } else if (feedItem.getCoverMode() == 3) {
                                itemView = new SmallVideoHolder(feedItem);
                            } else {
                                itemView = new NoImageHolder(feedItem);
                            }
                        } else if (feedItem.getCoverMode() == 1) {
                            itemView = new BigImageHolder(feedItem);
                        } else if (feedItem.getCoverMode() == 3) {
                            itemView = new SmallImageHolder(feedItem);
                        } else if (feedItem.getCoverMode() == 2) {
                            itemView = new ThreeImageHolder(feedItem);
                        } else {
                            itemView = new NoImageHolder(feedItem);
                        }
                    }
                } else if (item instanceof FeedFooter) {
                    itemView = new NewsAdItem((FeedFooter) item);
                }
                // Category and params are set before the ad slot because setAdSlot builds a
                // default slot from both when the given slot is null.
                if (itemView != null) {
                    itemView.setCategoryName(categoryName);
                    itemView.setParams(params);
                    itemView.setClickListener(listener);
                    itemView.setAdSlot(slot);
                }
                return itemView;
            }
        });
    }

    /**
     * Scans the list linearly and returns the first FeedItem whose group id matches. Footers and
     * other entries are skipped. It returns null when the list is null or nothing matches.
     */
    public final FeedItem findItemById(long id) {
        if (!(getItemList() == null)) {
            for (Object item : getItemList()) {
                if ((item instanceof FeedItem) && ((FeedItem) item).getGroupId() == id) {
                    return (FeedItem) item;
                }
            }
        }
        return null;
    }

    public void setItemRead(long id, boolean read) {
        // Ids of zero or below are ignored, and an id with no matching item changes nothing.
        if (id <= 0 || getItemList() == null) {
            return;
        }
        FeedItem item = findItemById(id);
        if (item != null) {
            item.setRead(read);
        }
    }

    public void setItemDisliked(long id, boolean disliked) {
        // Follows the same rules as setItemRead: non-positive ids and a null list return early,
        // and an unknown id is a no-op.
        if (id <= 0 || getItemList() == null) {
            return;
        }
        FeedItem item = findItemById(id);
        if (item != null) {
            item.setDisliked(disliked);
        }
    }
}
