/*
 * A RecyclerView used as the inner list that ParentRecyclerView forwards touches to once the
 * parent reaches its last row. Both constructors turn off the overscroll effect and query the
 * platform's scaled fling, overscroll and touch-slop values for the context.
 */
package com.dorromex.baselib.widget.nestrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ChildRecyclerView extends RecyclerView {
    public ChildRecyclerView(@NonNull Context context) {
        super(context);
        // OVER_SCROLL_NEVER keeps the edge glow from showing when this inner list hits either end.
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledMinimumFlingVelocity();
        configuration.getScaledMaximumFlingVelocity();
        configuration.getScaledOverscrollDistance();
        configuration.getScaledTouchSlop();
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledMinimumFlingVelocity();
        configuration.getScaledMaximumFlingVelocity();
        configuration.getScaledOverscrollDistance();
        configuration.getScaledTouchSlop();
    }
}
