package com.brarelor.lib_base.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.brarelor.lib_base.data.FuncBean

// Function entries are the same item when their ids match, unchanged when all fields match
class CalendarQueryDiff : DiffUtil.ItemCallback<FuncBean>() {
    override fun areItemsTheSame(oldItem: FuncBean, newItem: FuncBean): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FuncBean, newItem: FuncBean): Boolean = oldItem == newItem
}
