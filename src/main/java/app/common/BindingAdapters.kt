/*
 * Static helpers for data-bound views: one loads an image URL into an ImageView through Glide, and
 * three turn a boolean into shown or gone.
 */
package app.common

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

// Binding adapters the data-bound layouts call
object BindingAdapters {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        // A null or empty URL skips Glide and shows the placeholder directly; a null placeholder
        // leaves the view blank.
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(placeholder)
            return
        }
        Glide.with(view.context).load(url).placeholder(placeholder).into(view)
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setContainerVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // the empty/loading text shows while the list has nothing
    @JvmStatic
    fun setLoading(view: View, loading: Boolean) {
        view.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
