/*
 * Binds one ModernItem and tints its text according to the list type given at construction.
 */
package com.brarelor.module_almanac.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_almanac.R
import almanac2.ModernModel
import com.brarelor.module_almanac.databinding.ItemModernYiJiBinding

class AlmanacModernYiJiViewHolder(val type: Int, val binding: ItemModernYiJiBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ModernModel.ModernItem, position: Int) {
        // Only 1 selects calendar_green; 0 or any other value falls back to color_primary.
        if (type == 1) {
            binding.tvText.setTextColor(itemView.context.resources.getColor(R.color.calendar_green))
        } else {
            binding.tvText.setTextColor(itemView.context.resources.getColor(R.color.color_primary))
        }
        binding.item = item
        binding.executePendingBindings()
    }
}
