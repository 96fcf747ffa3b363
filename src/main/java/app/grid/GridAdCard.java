/*
 * Renders the ad cell of the grid by binding each FeedFooter placeholder to whatever ad AdManager
 * currently holds for adSlot. The ad's own view is moved into a centered frame. The setters must
 * run before the adapter creates or binds views, because createView reads recyclerView and
 * bindView reads adSlot on every bind. A dislike choice on the ad is forwarded to the shared
 * long-click listener along with the bound position.
 */
package app.grid;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.R;

import ad.AdManager;
import ad.AdModel;
import ad.AdSlot;

import binder.ItemBinder;

import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import app.feed.FeedFooter;

/**
 * 信息流广告
 */
public class GridAdCard extends ItemBinder {

    public AdSlot adSlot;
    public RecyclerView recyclerView;
    public GridCardManager.ItemLongClickListener listener;

    @Override
    public Object createView() {
        // The view is inflated against the RecyclerView without being attached. When the list has
        // no width yet, the size from the layout XML is kept instead of the grid item size.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_ad, recyclerView, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int width = recyclerView.getWidth();
            if (width > 0) {
                params.width = GridItemCard.getItemWidth(width);
                params.height = GridItemCard.getItemHeight(width);
            }
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void bindView(ViewHolder viewHolder, Object item, int position) {
        FrameLayout adFrame = (FrameLayout) viewHolder.getView(R.id.ttdp_grid_item_ad_frame);
        // With no ad for the slot, the frame is emptied of whatever an earlier bind put in it.
        AdModel adModel = AdManager.getInstance().getAd(adSlot);
        if (adModel == null) {
            adFrame.removeAllViews();
            return;
        }
        // 广告不感兴趣回调转交给长按监听
        bindAd(viewHolder, adModel, position);
        View adView = adModel.getView();
        if (adView != null) {
            // The ad view is re-parented on every bind. The frame is cleared first so it never
            // holds two ads. A view with no layout params gets wrap_content in both directions,
            // and either way it is centered.
            adFrame.removeAllViews();
            FrameLayout.LayoutParams layoutParams;
            if (adView.getLayoutParams() == null) {
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(adView.getLayoutParams());
            }
            layoutParams.gravity = Gravity.CENTER;
            adFrame.addView(adView, layoutParams);
        }
    }

    /**
     * Takes the Activity from the item view's context and falls back to the RecyclerView's
     * context. The dislike callback is attached only when one of them is an Activity, so with a
     * non-Activity context no callback is set.
     */
    public final void bindAd(ViewHolder viewHolder, final AdModel adModel, final int position) {
        if (adModel == null || viewHolder == null) {
            return;
        }
        Activity act = null;
        if (viewHolder.itemView != null && viewHolder.itemView.getContext() instanceof Activity) {
            act = (Activity) viewHolder.itemView.getContext();
        }
        if (act == null && recyclerView != null && recyclerView.getContext() != null
                && recyclerView.getContext() instanceof Activity) {
            act = (Activity) recyclerView.getContext();
        }
        if (act != null) {
            adModel.setDislikeCallback(act, new AdModel.AdDialogCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int action, String dialogTitle) {
                    if (listener != null) {
                        // The view argument is null here, so receivers get only the adapter
                        // position captured at bind time.
                        listener.onItemLongClick(null, position);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public boolean accepts(Object item, int position) {
        // Claims only FeedFooter entries, which GridPresenter inserts into the list as ad
        // placeholders.
        return item instanceof FeedFooter;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setListener(GridCardManager.ItemLongClickListener listener) {
        this.listener = listener;
    }
}
