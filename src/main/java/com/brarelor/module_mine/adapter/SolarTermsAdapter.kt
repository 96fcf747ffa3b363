/*
 * Shows a fixed list of solar terms, one ItemSolarTermsBinding row per entry. The list is given at
 * construction and is never diffed or replaced, so the list shown depends on the adapter instance.
 */
package com.brarelor.module_mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.data.SolarTermsData
import com.brarelor.module_mine.databinding.ItemSolarTermsBinding

class SolarTermsAdapter(val items: List<SolarTermsData>) :
    RecyclerView.Adapter<SolarTermsViewHolder>() {

    override fun onBindViewHolder(
        holder: SolarTermsViewHolder,
        position: Int
    ) {
        // Positions map straight to indices in items.
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SolarTermsViewHolder {
        val binding = ItemSolarTermsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SolarTermsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
