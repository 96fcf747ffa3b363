// Stand-in for the content SDK's rounded frame: a FrameLayout that clips its children to the given corner radii.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPCornerFrameLayout extends FrameLayout {
    private float[] radius;
    private final Path path = new Path();

    public DPCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Eight values: an x/y pair per corner from the top left, clockwise. */
    public void setRadius(float[] radius) {
        this.radius = radius;
        invalidate();
    }

    /** The same radius at all four corners. */
    public void setRadius(int radius) {
        float r = radius;
        setRadius(new float[]{r, r, r, r, r, r, r, r});
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius != null && radius.length == 8) {
            path.reset();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }
}
