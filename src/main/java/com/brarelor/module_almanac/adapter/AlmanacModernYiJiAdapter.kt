/*
 * List adapter with the same shape as AlmanacModernOtherAdapter and the same diff. Each holder
 * also receives the adapter's type, so rows are tinted by the list they belong to.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import almanac2.ModernModel
import com.brarelor.module_almanac.databinding.ItemModernYiJiBinding

class AlmanacModernYiJiAdapter(val type: Int) :
    ListAdapter<ModernModel.ModernItem, AlmanacModernYiJiViewHolder>(AlmanacModernOtherDiff()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AlmanacModernYiJiViewHolder {
        // type is fixed per adapter, so all rows of one list share one colour.
        return AlmanacModernYiJiViewHolder(
            type,
            ItemModernYiJiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AlmanacModernYiJiViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }
}
