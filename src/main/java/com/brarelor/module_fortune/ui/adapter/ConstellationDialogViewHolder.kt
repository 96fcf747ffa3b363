/*
 * Renders one constellation item: sets its icon, picks the checked or plain white background from
 * the select flag, then binds the data.
 */
package com.brarelor.module_fortune.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.ConstellationData
import com.brarelor.module_fortune.R
import com.brarelor.module_fortune.databinding.ItemFortuneConstellationBinding

class ConstellationDialogViewHolder(
    val binding: ItemFortuneConstellationBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(constellationData: ConstellationData) {
        binding.imgIcon.setImageResource(constellationData.img)
        // The background is set in both branches so a recycled row never keeps the checked shape
        // of a previous item.
        if (constellationData.select) {
            binding.root.setBackgroundResource(R.drawable.shape_constellation_dialog_checked)
        } else {
            binding.root.setBackgroundResource(R.color.background_white)
        }
        binding.constellationData = constellationData
        binding.executePendingBindings()

    }


}
