/*
 * Static helpers for the shell's lists; onEvent only writes the event id to the log.
 */
package lib.sdk.util.tools;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

/**
 * Small helpers of the ad shell's lists: placeholder images, sizes and event counts.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void loadImageResource(ImageView imageView, int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public static void onEvent(String eventId) {
        Log.i("event", eventId);
    }

    public static int pxToDp(Context context, int px) {
        // Adds 0.5 before the int cast, so the result is rounded: 45 px at density 2.0 gives 22.5
        // + 0.5, which is 23 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
