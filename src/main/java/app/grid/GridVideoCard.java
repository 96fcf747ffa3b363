/*
 * Binds feed items as video cards for the two-column grid: each card is half the list width, and
 * its cover is scaled from that width. createView records the chosen width in cardWidth, a field
 * shared by every view this binder creates. bindView then resizes the cover from that width, fills
 * in the title, author, like count and avatar, and forwards a long press to the shared listener.
 */
package app.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.R;

import app.feed.FeedItem;
import app.feed.FeedTag;
import app.storage.AppContext;
import app.support.DisplayUtils;
import app.support.NumberFormatUtils;

import binder.ItemBinder;

import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

public class GridVideoCard extends ItemBinder {

    public RecyclerView recyclerView;
    public GridCardManager.ItemLongClickListener itemLongClickListener;
    public int cardWidth;

    @Override
    public Object createView() {
        // Inflated with the application context rather than the list's context, so recyclerView
        // must already be set. If the list has no width yet, cardWidth is left unchanged and the
        // XML width is kept.
        View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.ttdp_item_grid_video_card, recyclerView, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int width = recyclerView.getWidth();
            if (width > 0) {
                params.width = getHalfWidth(width);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardWidth = params.width;
            }
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void bindView(final ViewHolder viewHolder, Object item, final int position) {
        if (viewHolder == null) {
            return;
        }
        if (!(item instanceof FeedItem)) {
            return;
        }
        final FeedItem entity = (FeedItem) item;

        String coverUrl = null;
        FeedTag feedMedia = entity.getVideoCover();
        if (feedMedia != null) {
            coverUrl = entity.getVideoCover().getUrl();
        }
        // When the video cover has no url, the first cover list entry is used instead.
        if (coverUrl == null) {
            if (entity.getCoverList() != null && !entity.getCoverList().isEmpty()) {
                coverUrl = entity.getCoverList().get(0);
            }
        }
        String authorName = null;
        String avatar = null;
        // Without an author, both the author text and the avatar url stay null.
        if (entity.getAuthor() != null) {
            authorName = entity.getAuthor().getName();
            avatar = entity.getAuthor().getAvatarUrl();
        }

        ImageView cover = (ImageView) viewHolder.getView(R.id.ttdp_grid_item_cover);
        if (cardWidth > 0) {
            // Skipped while cardWidth is still 0, so the cover keeps its layout size. The cast
            // requires the cover's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cover.getLayoutParams();
            params.width = cardWidth;
            params.height = getCoverHeight(params.width);
            cover.setLayoutParams(params);
        }
        viewHolder.getView(R.id.ttdp_grid_item_layout).setTag(entity);
        // The cover is requested at half the screen width and height, regardless of the card's
        // actual size.
        viewHolder.loadImage(R.id.ttdp_grid_item_cover, coverUrl,
                DisplayUtils.getScreenWidth(AppContext.getContext()) / 2,
                DisplayUtils.getScreenHeight(AppContext.getContext()) / 2);
        viewHolder.setText(R.id.ttdp_grid_item_desc, entity.getTitle());
        viewHolder.setText(R.id.ttdp_grid_item_author, authorName);
        viewHolder.setText(R.id.ttdp_grid_item_like, NumberFormatUtils.format(entity.getLikeCount(), 2));
        viewHolder.loadImage(R.id.ttdp_grid_item_avatar, avatar, DisplayUtils.dpToPx(16f), DisplayUtils.dpToPx(16f));
        viewHolder.getView(R.id.ttdp_grid_item_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener gets the anchor view rather than the pressed card, along with the
                // position captured at bind. Returning true consumes the press.
                itemLongClickListener.onItemLongClick(viewHolder.getView(R.id.ttdp_grid_item_anchor_view), position);
                return true;
            }
        });
    }

    @Override
    public boolean accepts(Object item, int position) {
        return item instanceof FeedItem;
    }

    public static int getHalfWidth(int recyclerWidth) {
        // Integer division drops the odd pixel: 1081 gives 540.
        return recyclerWidth / 2;
    }

    public static int getCoverHeight(int halfWidth) {
        // Cover height is width × 1.2108433, truncated: 540 gives 653.
        return (int) (halfWidth * 1.2108433F);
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
