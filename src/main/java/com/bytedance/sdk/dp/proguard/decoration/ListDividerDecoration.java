/*
 * Draws a plain divider after each visible row of a RecyclerView, in the gap that getItemOffsets
 * reserves. Orientation 1 means a vertical list: the gap and line are dividerSize tall, below each
 * row. Any other value gives a vertical line to the right of each item. Color, size and the two
 * end insets are set through setters.
 */
package com.bytedance.sdk.dp.proguard.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin line between list rows (orientation 1 = vertical list), inset by the start and end padding.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();
    /**
     * The size is in pixels, so the default is a 1 px line.
     */
    private int dividerSize = 1;
    private int startPadding;
    private int endPadding;

    public ListDividerDecoration(int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFE8E8E8);
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    public void setDividerSize(int size) {
        dividerSize = size;
    }

    public void setStartPadding(int padding) {
        startPadding = padding;
    }

    public void setEndPadding(int padding) {
        endPadding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The reserved gap must equal dividerSize, otherwise onDraw would paint over the next row
        // or leave space unpainted.
        if (orientation == 1) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every attached child gets a line, including the last one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                // The line spans the list width inside its padding, inset further by startPadding
                // and endPadding. For width 1080, no list padding, start 32 and end 16, it runs
                // from x 32 to x 1064, just below the child's bottom.
                c.drawRect(parent.getPaddingLeft() + startPadding, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - endPadding, child.getBottom() + dividerSize, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + startPadding,
                        child.getRight() + dividerSize, parent.getHeight() - parent.getPaddingBottom() - endPadding, paint);
            }
        }
    }
}
