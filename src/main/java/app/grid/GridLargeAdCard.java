/*
 * Large-style ad card that reuses GridAdCard's ad binding. It inflates a card layout sized to half
 * the list width and clips the ad frame to rounded corners.
 */
package app.grid;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import app.support.DisplayUtils;

public class GridLargeAdCard extends GridAdCard {

    @Override
    public Object createView() {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid_ad_card, recyclerView, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            int width = recyclerView.getWidth();
            if (width > 0) {
                params.width = width / 2;
                // Height is the width minus a 12dp allowance, scaled by 1.6149733, with the
                // allowance added back. For example, a list width of 1000 gives a width of 500; if
                // 12dp is 36px, then 464 × 1.6149733 + 36 ≈ 785.35, which is truncated to 785.
                int height = (int) ((params.width - DisplayUtils.dpToPx(12f)) * 1.6149733F + DisplayUtils.dpToPx(12f));
                params.height = height;
            }
            view.setLayoutParams(params);
        }
        return view;
    }

    @Override
    public void bindView(ViewHolder viewHolder, Object item, int position) {
        super.bindView(viewHolder, item, position);
        FrameLayout adFrame = (FrameLayout) viewHolder.getView(R.id.ttdp_grid_item_ad_frame);
        // 设置圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The outline is set after super.bindView, so it applies to whatever ad was placed. It
            // is computed from the frame's current size with a 6dp radius, and clipping happens
            // only on API 21 and above.
            adFrame.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, DisplayUtils.dpToPx(6f));
                }
            });
            adFrame.setClipToOutline(true);
        }
    }
}
