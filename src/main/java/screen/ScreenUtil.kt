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

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Pixels to dp, rounded to the nearest dp. */
    @JvmStatic
    fun px2dp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()
}
