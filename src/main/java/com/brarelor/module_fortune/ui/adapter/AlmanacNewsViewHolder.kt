/*
 * Holds one news row's binding and pushes a FuncBean into it, applying the binding at once so a
 * recycled row shows no stale values.
 */
package com.brarelor.module_fortune.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_fortune.databinding.ItemAlmanacNewsBinding

class AlmanacNewsViewHolder(val binding: ItemAlmanacNewsBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(funcBean: FuncBean) {
        binding.funcBean = funcBean
        binding.executePendingBindings()
    }
}
