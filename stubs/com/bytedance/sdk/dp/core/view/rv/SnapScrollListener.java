// Stand-in for the content SDK's snapping scroll listener: tells where a horizontal list stopped and where its last cell is while it moves.
package com.bytedance.sdk.dp.core.view.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SnapScrollListener extends RecyclerView.OnScrollListener {

    /** The list stopped with position first; isScrolled: more than half of that cell still shows. */
    public void onPositionSnapped(boolean isScrolled, int position) {
    }

    /** The left edge of the list's last cell while it shows; isScrolledStop once the list stopped. */
    public void onScrollOffsetChanged(int offset, boolean isScrolledStop) {
    }

    private static View lastShown(RecyclerView rv) {
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int last = lm.getItemCount() - 1;
        return lm.findLastVisibleItemPosition() == last ? lm.findViewByPosition(last) : null;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        View last = lastShown(rv);
        if (last != null && dx != 0) {
            onScrollOffsetChanged(last.getLeft(), false);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        View view = lm.findViewByPosition(first);
        if (view != null) {
            onPositionSnapped(view.getRight() > view.getWidth() / 2, first);
        }
        View last = lastShown(rv);
        if (last != null) {
            onScrollOffsetChanged(last.getLeft(), true);
        }
    }
}
