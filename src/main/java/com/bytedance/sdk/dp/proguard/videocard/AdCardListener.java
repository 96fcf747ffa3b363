/*
 * Supplies the card list's adapter with five item binders and passes the shared recycler view,
 * card parameters and card type to three of them. createItemTypes builds the binders and keeps
 * them in fields. The constructor configures the ad, video and empty binders only if those fields
 * are already non-null after the superclass constructor returns. AdCardCallback lets the ad binder
 * report a removal back to the owning view.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.proguard.adapter.CardAdapter;

import ad.AdSlot;
import binder.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class AdCardListener extends CardAdapter {
    public VideoCardAd adItem;
    public VideoCardItem videoItem;
    public VideoCardFooter headerItem;
    public VideoCardHeader placeholderItem;
    public EmptyCardItem emptyItem;

    public AdCardListener(Context context,
                          DPWidgetVideoCardParams params,
                          AdSlot request,
                          AdCardCallback cb,
                          RecyclerView recyclerView, int cardType) {
        super(context);
        // Each of these three binders is set up only if its field already holds a binder when this
        // body runs; headerItem and placeholderItem get no settings here.
        if (adItem != null) {
            adItem.setRecyclerView(recyclerView);
            adItem.setParams(params);
            adItem.setBaseWidth(cardType);
            adItem.setCallback(cb);
            adItem.setAdSlot(request);
        }
        if (videoItem != null) {
            videoItem.setRecyclerView(recyclerView);
            videoItem.setCardType(cardType);
            videoItem.setParams(params);
        }
        if (emptyItem != null) {
            emptyItem.setRecyclerView(recyclerView);
            emptyItem.setCardType(cardType);
            emptyItem.setCardParams(params);
        }
    }

    @Override
    public List<ItemBinder> createItemTypes() {
        videoItem = new VideoCardItem();
        adItem = new VideoCardAd();
        headerItem = new VideoCardFooter();
        placeholderItem = new VideoCardHeader();
        emptyItem = new EmptyCardItem();
        List<ItemBinder> itemBinders = new ArrayList<>(2);
        // The order of these additions is the order in which the adapter receives the binders.
        itemBinders.add(videoItem);
        itemBinders.add(adItem);
        itemBinders.add(headerItem);
        itemBinders.add(placeholderItem);
        itemBinders.add(emptyItem);
        return itemBinders;
    }

    /**
     * The ad binder calls this with the removed view and its position; VideoCardView acts only
     * when the view is null.
     */
    public interface AdCardCallback {
        void onItemRemoved(View view, int index);
    }
}
