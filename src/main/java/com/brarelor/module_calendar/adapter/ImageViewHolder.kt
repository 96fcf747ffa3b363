/*
 * Shows a FuncBean's image from its URL and, on tap, passes the bean to the click handler and logs
 * an analytics event with its title.
 */
package com.brarelor.module_calendar.adapter

import analytics.AnalyticsManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.FuncBean
import app.ad.AdClickHandler
import app.common.ImageLoader

class ImageViewHolder(private val view: ImageView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
    fun bind(url: FuncBean) {
        // The listener is set on every bind, so a recycled view always acts on its current item.
        // If getInstance returns null, the tap only logs the event.
        itemView.setOnClickListener {
            AdClickHandler.getInstance()?.handleFunc(url)
            AnalyticsManager.getInstance().onEvent(
                itemView.context, "id_main", "key_linji_image", url.title
            )
        }
        ImageLoader.loadUrl(itemView.context, view, url.imgUrl)
    }


}
