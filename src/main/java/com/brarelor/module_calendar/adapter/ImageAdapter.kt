/*
 * Shows a fixed list of FuncBean entries as image rows, handing each entry to an ImageViewHolder.
 */
package com.brarelor.module_calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_calendar.R

class ImageAdapter(private val list: List<FuncBean>) : RecyclerView.Adapter<ImageViewHolder>() {
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        // The root of item_image must be an ImageView, or this cast throws when the first row is
        // created.
        return ImageViewHolder(itemView as ImageView)
    }

    override fun getItemCount(): Int = list.size
}
