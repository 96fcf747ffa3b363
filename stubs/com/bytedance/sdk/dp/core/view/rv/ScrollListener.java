// Stand-in for the content SDK's list scroll listener: reports the user's scroll, the top and nearing the bottom.
package com.bytedance.sdk.dp.core.view.rv;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class ScrollListener extends RecyclerView.OnScrollListener {

    /** The list scrolled down to within getPreloadOffset() rows of its end. */
    public void onReachBottom() {
    }

    /** The user started dragging the list. */
    public void onUserScroll() {
    }

    /** The list came to rest at its top. */
    public void onScrollToTop() {
    }

    public int getPreloadOffset() {
        return 0;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onUserScroll();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
            onScrollToTop();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || recyclerView.getAdapter() == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        if (last >= recyclerView.getAdapter().getItemCount() - 1 - getPreloadOffset()) {
            onReachBottom();
        }
    }
}
