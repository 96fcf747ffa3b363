/*
 * Hides the status bar of a window, choosing the mechanism by API level. Before Jelly Bean it uses
 * the window's full-screen flag; from Jelly Bean it uses system UI visibility flags on the decor
 * view.
 */
package immersive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void hideStatusBarOn(Window window) {
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (!isFullscreenFlagSet(window)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // From Jelly Bean up to KitKat this passes View.VISIBLE, which adds nothing, so only
            // SYSTEM_UI_FLAG_FULLSCREEN is set.
            applySystemUiFlags(window, window.getDecorView(), View.VISIBLE);
        } else {
            // From KitKat the result is SYSTEM_UI_FLAG_FULLSCREEN, SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // and SYSTEM_UI_FLAG_HIDE_NAVIGATION, so the navigation bar is hidden as well.
            applySystemUiFlags(window, window.getDecorView(), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    public static void hideStatusBar(final Activity activity) {
        if (activity == null) {
            return;
        }
        hideStatusBarOn(activity.getWindow());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void applySystemUiFlags(Window window, View decorView, int defaultFlags) {
        if ((window == null) || (decorView == null)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The window flag is cleared so that the status bar is hidden only through the decor
            // view flags.
            if (isFullscreenFlagSet(window)) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            int visibility = decorView.getSystemUiVisibility();
            int flag = View.SYSTEM_UI_FLAG_FULLSCREEN;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            if (defaultFlags != View.VISIBLE) {
                flag |= defaultFlags;
            }

            // Writes only when the value changes, and replaces the whole visibility value rather
            // than adding to it, so any other bits set earlier are dropped.
            if (visibility != flag) {
                decorView.setSystemUiVisibility(flag);
            }
        }
    }

    public static boolean isFullscreenFlagSet(Window window) {
        return window != null && window.getAttributes() != null && ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
