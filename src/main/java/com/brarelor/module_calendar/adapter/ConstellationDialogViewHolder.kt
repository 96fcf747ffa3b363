/*
 * Fills one constellation row with its icon, a checked or plain background chosen from select, and
 * the data-binding variable.
 */
package com.brarelor.module_calendar.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.ConstellationData
import com.brarelor.module_calendar.R
import com.brarelor.module_calendar.databinding.ItemConstellationBinding

class ConstellationDialogViewHolder(private val binding: ItemConstellationBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(constellation: ConstellationData) {

        binding.iconImage.setImageResource(constellation.img)
        // Both branches set the background, so a recycled row that was checked does not keep the
        // highlight for an unselected item.
        if (constellation.select) {
            binding.rootLayout.setBackgroundResource(R.drawable.shape_constellation_dialog_checked)
        } else {
            binding.rootLayout.setBackgroundResource(R.color.background_white)
        }
        binding.data = constellation
        // Applies the new data now rather than on the next frame, so the recycled row never shows
        // the previous item.
        binding.executePendingBindings()
    }
}
