/*
 * ItemTouchHelper callback that allows dragging but no swiping, and records where a drag started
 * and where it last moved to, logging those positions. Grid layouts may drag in all four
 * directions, other layouts only up and down.
 */
package com.dorromex.baselib.recycler;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultTouchHelperCallback extends ItemTouchHelper.Callback {

    public boolean firstMove = true;
    public int fromPosition;
    public int toPosition;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags stay 0, so items can only be dragged, never swiped.
        int dragFlags = 0;
        int swipeFlags = 0;
        // grids drag in all four directions, other layouts only vertically
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Both defer to ItemTouchHelper.Callback, whose defaults return true, so a long press starts a
     * drag.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return super.isItemViewSwipeEnabled();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return super.isLongPressDragEnabled();
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // fromPosition is taken only while firstMove is true, that is on the first onMove;
        // toPosition is overwritten on every move, so it holds the latest target.
        if (firstMove) {
            firstMove = false;
            fromPosition = viewHolder.getAdapterPosition();
        }
        int first = viewHolder.getAdapterPosition();
        toPosition = target.getAdapterPosition();
        Log.e("devuser", "move first position:" + first + ",to:" + toPosition);
        // Returning true reports the move to ItemTouchHelper as accepted.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        Log.e("devuser", "first position:" + fromPosition + ",to:" + toPosition);
    }
}
