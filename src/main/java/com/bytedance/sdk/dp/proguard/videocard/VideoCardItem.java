/*
 * Binds the video cards for FeedItem entries. createView inflates a card sized by the static
 * computeWidth and computeHeight, and bindView loads the first cover image and the title into it.
 * Both methods read cardType and params, so setCardType and setParams must be called first.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import app.storage.AppContext;
import binder.ItemBinder;
import app.feed.FeedItem;
import app.support.DisplayUtils;
import app.support.NumberFormatUtils;

public class VideoCardItem extends ItemBinder {

    public RecyclerView recyclerView;
    public DPWidgetVideoCardParams params;
    public int cardType;

    @Override
    public Object createView() {
        View view = LayoutInflater.from(AppContext.getContext())
                .inflate(R.layout.ttdp_video_card_item, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = computeWidth(cardType, params.mCardHeight);
            layoutParams.height = computeHeight(cardType, params.mCardHeight);
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    @Override
    public void bindView(ViewHolder holder, Object obj, int position) {
        if (holder == null || !(obj instanceof FeedItem)) {
            return;
        }
        FeedItem item = (FeedItem) obj;
        // A null or empty cover list passes a null cover to loadImage.
        String cover = item.getCoverList() == null || item.getCoverList().isEmpty()
                ? null : item.getCoverList().get(0);
        // The cover is requested at half the card's pixel size, and the title goes through
        // NumberFormatUtils.truncate with a limit of 24.
        holder.loadImage(R.id.ttdp_video_card_item_iv,
                cover,
                computeWidth(cardType, params.mCardHeight) / 2,
                computeHeight(cardType, params.mCardHeight) / 2);
        holder.setText(R.id.ttdp_video_card_item_tv,
                NumberFormatUtils.truncate(item.getTitle(), 24));
    }

    @Override
    public boolean accepts(Object o, int i) {
        return o instanceof FeedItem;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
    }

    /**
     * Except for card type 3 with a positive height, the width comes from the screen width: for
     * example 1080 px / 1.5182186 = 711 px, or 1080 / 2.586207 = 417 px for type 2. For type 3 the
     * width is taken from computeHeight, which returns directly in that case, so the two methods
     * cannot recurse endlessly.
     */
    public static int computeWidth(int cardType, int height) {
        float ratio = (cardType == 2 ? 2.586207F : 1.5182186F);
        return (int) (cardType == 3 && height > 0
                ? computeHeight(cardType, height) / 1.3562753F
                : DisplayUtils.getScreenWidth(AppContext.getContext()) / ratio);
    }

    /**
     * Type 3 with a positive height uses the given dp height as is; otherwise the height is the
     * width times 1.3562753, so a 711 px width gives 964 px.
     */
    public static int computeHeight(int cardType, int height) {
        if (cardType == 3 && height > 0) {
            return DisplayUtils.dpToPx(height);
        }
        return (int) (computeWidth(cardType, height) * 1.3562753F);
    }
}
