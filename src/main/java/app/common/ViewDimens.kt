package app.common

import android.view.View

/** dp to pixels on the view's screen. */
fun View.dp(value: Float): Float = value * resources.displayMetrics.density
