// Stand-in for the content SDK's rounded image view: an ImageView clipped to its corner radii.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPRoundImageView extends ImageView {
    private final float[] radii = new float[8];
    private final Path path = new Path();

    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void corner(int index, int radius) {
        radii[index * 2] = radius;
        radii[index * 2 + 1] = radius;
        invalidate();
    }

    public void setCornerRadius(int radius) {
        for (int i = 0; i < 4; i++) corner(i, radius);
    }

    public void setCornerTopLeftRadius(int radius) { corner(0, radius); }
    public void setCornerTopRightRadius(int radius) { corner(1, radius); }
    public void setCornerBottomRightRadius(int radius) { corner(2, radius); }
    public void setCornerBottomLeftRadius(int radius) { corner(3, radius); }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
