/*
 * Shows AlmanacModernData items in a RecyclerView with one row layout, with updates compared by
 * AlmanacModernDiff. Each bind gives AlmanacModernViewHolder the item and its adapter position,
 * and every row shares view type 0 because getItemViewType is not overridden.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.brarelor.module_almanac.data.AlmanacModernData
import com.brarelor.module_almanac.databinding.ItemAlmanacModernBinding

class AlmanacModernAdapter :
    ListAdapter<AlmanacModernData, AlmanacModernViewHolder>(AlmanacModernDiff()) {

    override fun onBindViewHolder(holder: AlmanacModernViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlmanacModernViewHolder {
        return ItemAlmanacModernBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { AlmanacModernViewHolder(it) }
    }

}
