/*
 * Converts density-independent pixels to device pixels using the display density.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    public static int dpToPx(Context context, double dpValue) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * metrics.density + 0.5);
    }
}
