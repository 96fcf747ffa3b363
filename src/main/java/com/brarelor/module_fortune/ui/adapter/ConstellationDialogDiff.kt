/*
 * Tells DiffUtil how to match ConstellationData rows between two lists, by the same rules as the
 * calendar module's ConstellationDialogDiff.
 */
package com.brarelor.module_fortune.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.brarelor.lib_base.data.ConstellationData

/** 星座按名称区分，选中状态变化时刷新 */
class ConstellationDialogDiff : DiffUtil.ItemCallback<ConstellationData>() {
    /**
     * Rows with equal names count as one item whatever their other fields hold, so names must be
     * unique within a list.
     */
    override fun areItemsTheSame(oldItem: ConstellationData, newItem: ConstellationData): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: ConstellationData, newItem: ConstellationData): Boolean =
        oldItem == newItem
}
