/*
 * Wraps one data-bound query row and pushes its item and click listener into the binding.
 */
package com.brarelor.lib_base.adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.IndexSelectListener
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.databinding.ItemQueryOperationBinding

class CalendarQueryViewHolder(
    private val binding: ItemQueryOperationBinding,
    private val clickListener: IndexSelectListener<FuncBean>
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(
        item: FuncBean
    ) {
        binding.func = item
        binding.listener = clickListener
        // Applies the bindings at once so a recycled row does not show the previous item for a
        // frame.
        binding.executePendingBindings()
    }
}
