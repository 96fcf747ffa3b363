/*
 * Flat list adapter for ModernModel.ModernItem rows. Each row inflates ItemModernOtherBinding and
 * hands its item to AlmanacModernOtherViewHolder, while AlmanacModernOtherDiff lets submitList
 * work out the smallest set of row updates.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import almanac2.ModernModel
import com.brarelor.module_almanac.databinding.ItemModernOtherBinding

class AlmanacModernOtherAdapter :
    ListAdapter<ModernModel.ModernItem, AlmanacModernOtherViewHolder>(AlmanacModernOtherDiff()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlmanacModernOtherViewHolder {
        return AlmanacModernOtherViewHolder(
            ItemModernOtherBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: AlmanacModernOtherViewHolder, position: Int) {
        // getItem reads from the list last passed to submitList, so rows show only submitted data.
        holder.bind(getItem(position), position)
    }
}
