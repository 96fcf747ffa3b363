/*
 * Shows a live card for a feed item, sized to the list width, by hosting an AdViewWrapper view
 * bound to the item's raw JSON. The frame's child view is reused: the first bind creates the
 * wrapper, later binds wrap the existing child, detach it, rebind and re-add it. When the list's
 * d() returns true, the bind also posts a call to a() with the item's adapter index, gated on e(),
 * and then calls setInit(false).
 */
package app.livecard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bulivecard.LiveCardRecyclerView;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

import app.feed.FeedItem;

import org.json.JSONException;

import app.livecard2.AdViewWrapper;

import multitype.BaseItemHolder;

import app.support.DisplayUtils;

public class LiveCardItemView extends BaseItemHolder<FeedItem> {
    public LiveCardRecyclerView recyclerView;
    public AdViewWrapper liveCardHelper;

    public LiveCardItemView(FeedItem data, LiveCardRecyclerView recyclerView) {
        super(data);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_live_card;
    }

    public void onViewCreated(View itemView) {
        // 适应列表中的尺寸大小
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp != null) {
            int width = recyclerView.getWidth();
            // Before the list has been laid out its width is 0, so the size is left unchanged;
            // e.g. if dpToPx(6) gives 18, a 1080-pixel list makes a 1080 by 1062 cell.
            if (width > 0) {
                lp.width = width;
                lp.height = width - DisplayUtils.dpToPx(6.0F);
            }
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void bindView(final ItemViewHolder holder) {
        // The cell is sized to the list on every bind.
        onViewCreated(holder.itemView);
        FrameLayout frame = (FrameLayout) holder.getView(R.id.ttdp_live_card_item_frame);
        holder.setTag(R.id.ttdp_live_card_item_frame, data);
        if (frame.getChildCount() == 0) {
            liveCardHelper = AdViewWrapper.create(recyclerView.getContext(), 1, 3);
            bindLiveCardData();
            if (liveCardHelper.getView() != null) {
                frame.addView(liveCardHelper.getView());
            }
        } else {
            liveCardHelper = AdViewWrapper.wrap(frame.getChildAt(0));
            frame.removeAllViews();
            bindLiveCardData();
            if (liveCardHelper.getView() != null) {
                frame.addView(liveCardHelper.getView());
            }
        }
        if (recyclerView.d()) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView.getAdapter() != null && recyclerView.e(holder.itemView)) {
                        int pos = ((MultiTypeAdapter) recyclerView.getAdapter()).getItemList().indexOf(
                                data);
                        recyclerView.a(pos);
                    }
                }
            });
            // Runs right away, not inside the posted task, while the index lookup and a() run
            // later on the list's message queue.
            recyclerView.setInit(false);
        }
    }

    public final void bindLiveCardData() {
        String reqId = "";
        try {
            // getString throws when request_id is absent, leaving reqId empty; the same value is
            // passed twice to bind.
            reqId = data.getRawJson().getString("request_id");
        } catch (JSONException ignored) {
        }
        liveCardHelper.bind(data.getRawJson().toString(), "live_channel", reqId, reqId, false, false, false);
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        liveCardHelper = null;
    }
}
