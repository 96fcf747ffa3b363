/*
 * Lets this scroll view take positive-dy nested scrolls from a child before the child moves. It
 * accepts every nested scroll, and while its own scrollY is below scrollThreshold it scrolls
 * itself by the whole dy and reports all of it as consumed.
 */
package com.fennovel.kmwnl.module.calendar.weight;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.widget.NestedScrollView;

class CoordinatorScrollview extends NestedScrollView implements NestedScrollingParent2 {

    /**
     * With the default of 0 the check in onNestedPreScroll never passes, so nothing is consumed
     * until a caller raises this value.
     */
    public int scrollThreshold = 0;

    public CoordinatorScrollview(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return true;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed,
                                  int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        // dy is not clipped to the distance left before the threshold. With scrollY 90, threshold
        // 100 and dy 30, a scroll of 30 is requested and all 30 are reported as consumed.
        if (dy > 0 && getScrollY() < scrollThreshold) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }
}
