/*
 * Adapter for the grid that chooses its card binders from the card style. Style 2 gets the video
 * card and the large ad card; any other style gets the plain item card and the ad card. The
 * constructor creates the chosen pair and hands each one the shared long-click listener,
 * RecyclerView and ad slot. updateData later pushes new params, page key and ad slot to that same
 * pair. The fields for the other style's binders stay null.
 */
package app.grid;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;

import java.util.ArrayList;
import java.util.List;

import ad.AdSlot;

import binder.ItemBinder;

import com.bytedance.sdk.dp.proguard.adapter.CardAdapter;

public class GridCardManager extends CardAdapter {

    public GridItemCard itemCard;
    public GridVideoCard videoCard;
    public GridAdCard adCard;
    public GridLargeAdCard largeAdCard;
    public final DPWidgetGridParams params;

    @Override
    public List<ItemBinder> createItemTypes() {
        List<ItemBinder> items = new ArrayList<>();
        if (params.mCardStyle == 2) {
            videoCard = new GridVideoCard();
            largeAdCard = new GridLargeAdCard();
            items.add(videoCard);
            items.add(largeAdCard);
        } else {
            itemCard = new GridItemCard();
            adCard = new GridAdCard();
            items.add(itemCard);
            items.add(adCard);
        }
        return items;
    }

    public GridCardManager(Context context, ItemLongClickListener listener, DPWidgetGridParams params,
                           RecyclerView recyclerView, AdSlot adSlot, String pageKey) {
        // The parent receives an empty binder list here. The real binders are installed right
        // after params is assigned, since createItemTypes reads params.mCardStyle.
        super(context, new ArrayList<ItemBinder>());
        this.params = params;
        // createItemTypes() must run before the cards below are configured, because it is what creates them.
        setItemTypes(createItemTypes());
        if (params.mCardStyle == 2) {
            if (videoCard != null) {
                videoCard.setItemLongClickListener(listener);
                videoCard.setRecyclerView(recyclerView);
                videoCard.onParamsUpdated(params, pageKey);
            }
            if (largeAdCard != null) {
                largeAdCard.setAdSlot(adSlot);
                largeAdCard.setRecyclerView(recyclerView);
                largeAdCard.setListener(listener);
            }
        } else {
            if (itemCard != null) {
                itemCard.setItemLongClickListener(listener);
                itemCard.setRecyclerView(recyclerView);
                itemCard.onParamsUpdated(params, pageKey);
            }
            if (adCard != null) {
                adCard.setAdSlot(adSlot);
                adCard.setRecyclerView(recyclerView);
                adCard.setListener(listener);
            }
        }
    }

    /**
     * An empty or null page key makes this a no-op. The branch uses the style fixed at
     * construction (this.params), not the style of the new params, so the same binder pair is
     * always the one updated. A null adSlot leaves the current slot in place.
     */
    public void updateData(DPWidgetGridParams params, String pageKey, AdSlot adSlot) {
        if (TextUtils.isEmpty(pageKey)) {
            return;
        }
        if (this.params.mCardStyle == 2) {
            if (videoCard != null) {
                videoCard.onParamsUpdated(params, pageKey);
            }
            if (largeAdCard != null && adSlot != null) {
                largeAdCard.setAdSlot(adSlot);
            }
        } else {
            if (itemCard != null) {
                itemCard.onParamsUpdated(params, pageKey);
            }
            if (adCard != null && adSlot != null) {
                adCard.setAdSlot(adSlot);
            }
        }
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
