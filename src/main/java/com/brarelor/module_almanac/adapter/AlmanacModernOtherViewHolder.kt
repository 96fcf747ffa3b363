/*
 * Binds one ModernItem to its data-binding layout.
 */
package com.brarelor.module_almanac.adapter

import androidx.recyclerview.widget.RecyclerView
import almanac2.ModernModel
import com.brarelor.module_almanac.databinding.ItemModernOtherBinding

class AlmanacModernOtherViewHolder(val binding: ItemModernOtherBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ModernModel.ModernItem, position: Int) {
        binding.item = item
        // Applies the bound item at once rather than on the next frame, so a recycled row never
        // draws its previous item.
        binding.executePendingBindings()
    }
}
