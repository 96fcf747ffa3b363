/*
 * Inflates R.layout.layout_star_view into itself and shows a level by fading the children of its
 * linear_star row. setStarLevel(n) leaves the first n children fully opaque and dims the rest to
 * alpha 0.3.
 */
package com.fennovel.kmwnl.module.calendar.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.brarelor.xhwnl.R;

public class ConstellationStarView extends FrameLayout {
    public LinearLayout starLayout;

    public ConstellationStarView(Context context) {
        super(context);
        initView(context);
    }

    public ConstellationStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // With a null context nothing is inflated and starLayout stays null, which turns
        // setStarLevel into a no-op.
        if (context == null) return;

        LayoutInflater.from(context).inflate(R.layout.layout_star_view, this, true);
        this.starLayout = findViewById(R.id.linear_star);
    }

    public void setStarLevel(int level) {
        if (this.starLayout != null) {
            for (int i = 0; i < starLayout.getChildCount(); i++) {
                View view = starLayout.getChildAt(i);
                // Example: five children at level 3 gives indices 0 to 2 at alpha 1.0 and 3 to 4
                // at 0.3. A level of 0 or below dims every child, and a level at or above the
                // child count leaves all of them opaque.
                if (i >= level) {
                    view.setAlpha(0.3F);
                } else {
                    view.setAlpha(1.0F);
                }
            }
        }
    }
}
