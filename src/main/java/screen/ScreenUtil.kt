package screen

import android.content.Context

/** Screen measures for ad sizes. */
object ScreenUtil {
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The screen height left below the status bar. */
    @JvmStatic
    fun getUsableHeight(context: Context, statusBarHeight: Int): Int =
        context.resources.displayMetrics.heightPixels - statusBarHeight
}
