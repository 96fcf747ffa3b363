/*
 * Renders the ad cards that fill the FeedFooter placeholders the presenter puts into the card
 * list. createView sizes an inflated ad item from the shared static cachedWidth and the caller's
 * card height. bindView takes the slot's AdModel from AdManager, attaches its view to the ad frame
 * and starts exposure tracking. setParams, setRecyclerView and setAdSlot must run before views are
 * created or bound, because both paths read those fields.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import ad.AdExposureHelper;
import ad.AdManager;
import ad.AdModel;
import ad.AdSlot;
import app.storage.AppContext;
import binder.ItemBinder;
import app.feed.FeedFooter;
import app.support.DisplayUtils;

public class VideoCardAd extends ItemBinder {

    /**
     * Static, so all instances and both compute methods share it; setBaseWidth and any nonzero,
     * differing baseWidth overwrite it.
     */
    public static int cachedWidth = 0;
    public RecyclerView recyclerView;
    public DPWidgetVideoCardParams params;
    public AdSlot adSlot;

    public AdCardListener.AdCardCallback callback;

    @Override
    public Object createView() {
        View view = LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.ttdp_item_video_card_ad, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // The compute methods return dp, so both sizes are converted back to pixels here, and
            // the width is always 0.56 of the height.
            layoutParams.height = DisplayUtils.dpToPx(
                    computeCardHeight(cachedWidth, params.mCardHeight));
            layoutParams.width = DisplayUtils.dpToPx(
                    computeAdWidth(cachedWidth, params.mCardHeight));
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void bindView(ViewHolder holder, Object obj, int position) {
        FrameLayout adFrame = (FrameLayout) holder.getView(R.id.ttdp_video_card_item_ad_frame);
        if (Build.VERSION.SDK_INT >= 21) {
            adFrame.setClipToOutline(true);
        }
        AdModel adModel = AdManager.getInstance().getAd(adSlot);
        // With no ad for the slot, the frame is emptied so that a recycled holder does not keep
        // showing an earlier ad.
        if (adModel == null) {
            adFrame.removeAllViews();
            return;
        }
        showAd(holder, adModel, position);
        View dspView = adModel.getView();
        // The frame is cleared first so that it holds only this ad's view, and exposure tracking
        // starts only once a view is attached.
        if (dspView != null) {
            adFrame.removeAllViews();
            adFrame.addView(dspView);
            AdExposureHelper.track(adFrame);
        }
    }

    /**
     * Sets up the ad's dialog only when params carry an Activity. Choosing an option asks the
     * callback to remove the card at the position captured at bind time; show and cancel do
     * nothing.
     */
    public final void showAd(ViewHolder holder, final AdModel adModel, final int position) {
        if (adModel == null || holder == null) {
            return;
        }
        if (params.mActivity != null) {
            adModel.showDialog(params.mActivity, new AdModel.AdDialogCallback() {
                @Override
                public void onSelected(int i, String s) {
                    if (callback != null) {
                        callback.onItemRemoved(null, position);
                    }
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public boolean accepts(Object o, int i) {
        return o instanceof FeedFooter;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setBaseWidth(int width) {
        cachedWidth = width;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
    }

    public void setCallback(AdCardListener.AdCardCallback callback) {
        this.callback = callback;
    }

    public static int computeCardHeight(int baseWidth, int height) {
        // A zero baseWidth keeps the cached value. The result is VideoCardItem.computeHeight's
        // pixel value converted to dp.
        if (cachedWidth != baseWidth && baseWidth != 0) {
            cachedWidth = baseWidth;
        }
        return DisplayUtils.pxToDp(
                VideoCardItem.computeHeight(cachedWidth, height));
    }

    public static int computeAdWidth(int baseWidth, int height) {
        if (cachedWidth != baseWidth && baseWidth != 0) {
            cachedWidth = baseWidth;
        }
        // Example: a card height of 200 dp gives an ad width of (int) 112.0 = 112 dp.
        return (int) (computeCardHeight(cachedWidth, height) * 0.56);
    }
}
