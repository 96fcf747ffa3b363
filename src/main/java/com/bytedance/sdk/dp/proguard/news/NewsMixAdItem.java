/*
 * Shows an ad mixed into the feed in place of a FeedItem flagged as a mix ad. bindView keeps the
 * holder and starts an asynchronous load through AdManager. When the load returns, attachAdView
 * puts the ad's view into the row's frame and links its dialog to the dislike listener. The loaded
 * ad is kept until the row is recycled; it is then destroyed, so the next bind loads a new one.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

import app.feed.FeedItem;

import java.util.List;

import ad.AdLoader;
import ad.AdManager;
import ad.AdModel;
import ad.AdRequest;

public class NewsMixAdItem extends NewsItemBase<FeedItem> {
    /**
     * Kept so the asynchronous load callback can attach the view to the most recently bound row.
     */
    public ItemViewHolder holder;
    public AdModel ad;
    /**
     * Set while a request is in flight so repeated binds do not start another. It is cleared on
     * both success and failure.
     */
    private boolean adLoading;

    public NewsMixAdItem(FeedItem item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_ad_mix;
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // Destroying and clearing the ad here means a later bind of this item requests a fresh
        // one.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        this.holder = holder;
        FeedItem item = (FeedItem) data;
        if (item == null) {
            return;
        }
        loadAd(item);
    }

    public final void showAd(ItemViewHolder holder, AdModel ad) {
        if (ad == null || holder == null) {
            return;
        }
        Activity activity = null;
        if (holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        }
        if (activity == null) {
            return;
        }
        // Any dialog choice is reported as a dislike of this item, with a null view.
        ad.showDialog(activity, new AdModel.AdDialogCallback() {
            @Override
            public void onSelected(int type, String message) {
                if (NewsMixAdItem.this.clickListener != null) {
                    NewsMixAdItem.this.clickListener.onDislikeClick(null, NewsMixAdItem.this.data);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    public final void loadAd(FeedItem item) {
        if (ad == null) {
            if (adLoading) {
                return;
            }
            adLoading = true;
            AdRequest adRequest = AdRequest.create()
                    .setAdInfo(item.getAdInfo())
                    .setFeedItem(item);
            // A null or empty result clears the loading flag but leaves ad null, so the next bind
            // tries again.
            AdManager.getInstance().loadAd(adSlot, adRequest, new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdModel> list) {
                    NewsMixAdItem.this.adLoading = false;
                    if (list != null && !list.isEmpty()) {
                        NewsMixAdItem.this.ad = list.get(0);
                        NewsMixAdItem.this.attachAdView();
                    }
                }

                @Override
                public void onAdFailed(int code, String message) {
                    NewsMixAdItem.this.adLoading = false;
                }
            });
            return;
        }
        // An ad that is already loaded is reattached to the current holder without a new request.
        attachAdView();
    }

    // Attaches the ad view only while the loaded ad still belongs to the bound item.
    public final void attachAdView() {
        FeedItem feedItem;
        if (!((feedItem = (FeedItem) this.data) == null || this.ad == null || this.ad.getFeedItem().getGroupId() != feedItem.getGroupId())) {
            FrameLayout adFrame = (FrameLayout) this.holder.getView(R.id.ttdp_news_item_ad_frame_mix);
            showAd(this.holder, this.ad);
            View view = this.ad.getView();
            // A view that already has a parent is left where it is, because Android's addView
            // rejects a child that is still attached to another parent.
            if (view != null && view.getParent() == null) {
                adFrame.removeAllViews();
                adFrame.addView(view);
            }
        }
    }
}
