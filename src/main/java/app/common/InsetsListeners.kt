/*
 * Sets a spacer view's height to the top status-bar inset each time the window insets are applied.
 */
package app.common

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

// Status-bar spacers: the view takes the height of the status-bar inset
object InsetsListeners : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val top = WindowInsetsCompat.toWindowInsetsCompat(insets, v).getInsets(WindowInsetsCompat.Type.statusBars()).top
        // The view is laid out again only when its height differs, so repeated inset passes with
        // the same value cost nothing. The view must already have layout params.
        if (v.layoutParams.height != top) {
            v.layoutParams.height = top
            v.requestLayout()
        }
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }
}
