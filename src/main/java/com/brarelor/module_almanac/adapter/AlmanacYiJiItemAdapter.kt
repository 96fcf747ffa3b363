/*
 * Plain adapter over a fixed list of strings that passes compact on to each YiJiItemViewHolder.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_almanac.databinding.ItemYiJiItemBinding

/**
 * Reassigning items alone sends no change notification; AlmanacYiJiDetailViewHolder attaches a new
 * adapter on each bind instead.
 */
class AlmanacYiJiItemAdapter(val compact: Boolean, var items: List<String>) :
    RecyclerView.Adapter<YiJiItemViewHolder>() {

    override fun onBindViewHolder(holder: YiJiItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YiJiItemViewHolder {
        return YiJiItemViewHolder(
            compact,
            ItemYiJiItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
