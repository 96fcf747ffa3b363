/*
 * Builds and binds the grid's cover cards. createView sizes each inflated card from the list
 * width, and bindView fills the cover, title and like count and wires a long press that passes the
 * card's anchor view and position to the long-click listener. setRecyclerView must be called
 * before createView, and setItemLongClickListener before any long press.
 */
package app.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import app.feed.FeedItem;
import app.support.NumberFormatUtils;

import binder.ItemBinder;

/**
 * Item card of the two-column grid (any card style but 2): a cover of a fixed 9:16 cell with the
 * title and the like count over it.
 */
public class GridItemCard extends ItemBinder {

    public RecyclerView recyclerView;
    public GridCardManager.ItemLongClickListener itemLongClickListener;

    @Override
    public Object createView() {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_card, recyclerView, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = recyclerView.getWidth();
        // Before layout the list width is 0, so the card keeps its layout-file size; for example,
        // a 1080px list gives a card 540 wide and 960 high.
        if (params != null && width > 0) {
            params.width = getItemWidth(width);
            params.height = getItemHeight(width);
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void bindView(final ViewHolder viewHolder, Object item, final int position) {
        FeedItem entity = (FeedItem) item;
        // The video cover takes priority, and the item's plain cover url is used only when there
        // is no video cover.
        String coverUrl = entity.getVideoCover() != null ? entity.getVideoCover().getUrl() : entity.getCoverUrl();
        View cell = viewHolder.getView(R.id.ttdp_grid_item_layout);
        cell.setTag(entity);
        // The image is requested at the cell's layout-param size.
        viewHolder.loadImage(R.id.ttdp_grid_item_cover, coverUrl, cell.getLayoutParams().width, cell.getLayoutParams().height);
        viewHolder.setText(R.id.ttdp_grid_item_desc, entity.getTitle());
        viewHolder.setText(R.id.ttdp_grid_item_like, NumberFormatUtils.formatCount(entity.getLikeCount(), 2) + "赞");
        cell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                itemLongClickListener.onItemLongClick(viewHolder.getView(R.id.ttdp_grid_item_anchor_view), position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public boolean accepts(Object item, int position) {
        return item instanceof FeedItem;
    }

    /** Half the list width. */
    public static int getItemWidth(int recyclerWidth) {
        return recyclerWidth / 2;
    }

    /** A 9:16 cell of half the list width. */
    public static int getItemHeight(int recyclerWidth) {
        // Integer division truncates: a 541px list gives a width of 270 and a height of 270*16/9 =
        // 480.
        return getItemWidth(recyclerWidth) * 16 / 9;
    }

    public void setItemLongClickListener(GridCardManager.ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void onParamsUpdated(DPWidgetGridParams params, String pageKey) {
    }
}
