/*
 * Renders a footer row in the news list as an ad: on each bind it asks the shared AdManager for an
 * ad matching the inherited adSlot, links that ad's dialog to the list's dislike listener, and
 * places the ad view in the row's frame.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

import app.feed.FeedFooter;

import ad.AdManager;
import ad.AdModel;

public class NewsAdItem extends NewsItemBase<FeedFooter> {
    public NewsAdItem(FeedFooter item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_ad;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        FrameLayout adFrame = (FrameLayout) holder.getView(R.id.ttdp_news_item_ad_frame);
        // The ad is fetched synchronously on every bind. When none is available, the frame is
        // emptied so a reused row does not keep showing an earlier ad.
        AdModel adModel = AdManager.getInstance().getAd(adSlot);
        if (adModel != null) {
            showAd(holder, adModel);
            View view = adModel.getView();
            if (view != null) {
                adFrame.removeAllViews();
                adFrame.addView(view);
            }
        } else {
            adFrame.removeAllViews();
        }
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
        // Any option chosen in the ad dialog is reported as a dislike of this footer item, with a
        // null view. The dialog only opens when the row's context is an Activity. Cancel and show
        // events are ignored.
        ad.showDialog(activity, new AdModel.AdDialogCallback() {
            @Override
            public void onSelected(int type, String message) {
                if (NewsAdItem.this.clickListener != null) {
                    NewsAdItem.this.clickListener.onDislikeClick(null, NewsAdItem.this.data);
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
}
