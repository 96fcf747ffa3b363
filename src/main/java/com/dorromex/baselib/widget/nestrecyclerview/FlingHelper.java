/*
 * At class load, it computes the logarithms of two constants and reads the platform scroll
 * friction; each construction reads the display density.
 */
package com.dorromex.baselib.widget.nestrecyclerview;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingHelper {

    static {
        Math.log(0.78);
        Math.log(0.9);
        ViewConfiguration.getScrollFriction();
    }

    public FlingHelper(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
    }
}
