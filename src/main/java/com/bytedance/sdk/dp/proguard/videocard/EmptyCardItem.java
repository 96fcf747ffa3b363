/*
 * Binds the empty placeholder card shown for FeedHeader entries and sizes it from the screen width
 * or, for card type 3 with a set height, from that height. getItemWidth and getItemHeight call
 * each other but never loop. For type 3 with a positive height, the height comes straight from the
 * dp value; otherwise the width comes straight from the screen width. The recycler view, card
 * parameters and card type must be set before createView runs.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import app.feed.FeedHeader;
import app.storage.AppContext;
import app.support.DisplayUtils;
import binder.ItemBinder;

public class EmptyCardItem extends ItemBinder {
    public RecyclerView recyclerView;
    public DPWidgetVideoCardParams cardParams;
    public int cardType;

    /**
     * Example: type 2 on a 1080 px wide screen gives 1080 / 2.586207 = 417 px; any type other than
     * 2 uses 1.5182186 and gives 711 px.
     */
    public static int getItemWidth(int cardType, int height) {
        float scale = 1.5182186F;
        if (cardType == 2) {
            scale = 2.586207F;
        }
        int mWidth = (int) (DisplayUtils.getOrientedScreenWidth(AppContext.getContext()) / scale);
        if (cardType == 3 && height > 0) {
            mWidth = (int) (getItemHeight(cardType, height) / 1.3562753F);
        }
        return mWidth;
    }

    /**
     * Height keeps a 1.3562753 ratio to width, so the type 2 example gives 417 × 1.3562753 = 565
     * px; for type 3 with height > 0 the height is the dp value in pixels and the width is derived
     * back from it.
     */
    public static int getItemHeight(int cardType, int height) {
        if (cardType == 3 && height > 0) {
            return DisplayUtils.dpToPx(height);
        }
        return (int) (getItemWidth(cardType, height) * 1.3562753F);
    }

    @Override
    public Object createView() {
        View cardView = LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.ttdp_video_card_empty_item, recyclerView, false);
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        // Inflating with the recycler view as root gives layout parameters of its kind; with no
        // root there are none, and the view keeps its default size.
        if (params != null) {
            // cardParams is read without a null check, so setCardParams must have been called
            // first.
            params.width = getItemWidth(cardType, cardParams.mCardHeight);
            params.height = getItemHeight(cardType, cardParams.mCardHeight);
            cardView.setLayoutParams(params);
        }
        return cardView;
    }

    @Override
    public boolean accepts(Object item, int index) {
        if (item instanceof FeedHeader) return true;
        return false;
    }

    @Override
    public void bindView(ViewHolder holder, Object itemData, int index) {
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCardParams(DPWidgetVideoCardParams params) {
        this.cardParams = params;
    }
}
