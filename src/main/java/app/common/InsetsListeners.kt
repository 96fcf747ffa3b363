package app.common

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** Gives a status-bar spacer view the height of the status-bar inset. */
object InsetsListeners : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val top = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            .getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.layoutParams = v.layoutParams.also { it.height = top }
        return insets
    }
}
