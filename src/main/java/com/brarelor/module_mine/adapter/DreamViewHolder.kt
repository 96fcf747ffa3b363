/*
 * Binds a dream section: it sets the title and fills a nested three-column grid with the section's
 * strings.
 */
package com.brarelor.module_mine.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.data.DreamData
import com.brarelor.module_mine.databinding.ItemMineDreamBinding

class DreamViewHolder(val binding: ItemMineDreamBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(bean: DreamData){
        binding.tvDreamLayoutTitle.setText(bean.title)
        // A new layout manager and adapter are created on every bind. For example, 7 strings fill
        // rows of 3, 3 and 1.
        binding.rvDreamLayoutList.layoutManager = GridLayoutManager(itemView.context,3)
        val adapter = DreamTextAdapter(bean.items)
        binding.rvDreamLayoutList.adapter = adapter

    }

}
