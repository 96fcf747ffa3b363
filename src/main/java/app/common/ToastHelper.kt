package app.common

import android.content.Context
import android.widget.Toast

/** Short toasts and dp conversion for screens and ad views. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** dp to pixels on the context's screen. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Number): Float = dp.toFloat() * context.resources.displayMetrics.density
}
