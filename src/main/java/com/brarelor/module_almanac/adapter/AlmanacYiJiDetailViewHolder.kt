/*
 * Detail row with an icon, a label and a three-column grid of strings taken from YiJiData.
 */
package com.brarelor.module_almanac.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_almanac.R
import com.brarelor.module_almanac.data.YiJiData
import com.brarelor.module_almanac.databinding.ItemYiJiDetailBinding

class AlmanacYiJiDetailViewHolder(val compact: Boolean, val binding: ItemYiJiDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var itemAdapter: AlmanacYiJiItemAdapter? = null

    init {
        // The grid layout manager is set once per holder; only the adapter changes on bind.
        binding.rvItems.layoutManager = GridLayoutManager(
            itemView.context, 3
        )
    }

    fun bind(d: YiJiData) {
        // ids 1–6 pick an icon; any other id leaves the icon from the previous bind or from the
        // layout.
        when (d.id) {
            1 -> binding.ivIcon.setImageResource(R.mipmap.ic_yi_ji_1)
            2 -> binding.ivIcon.setImageResource(R.mipmap.ic_yi_ji_2)
            3 -> binding.ivIcon.setImageResource(R.mipmap.ic_yi_ji_3)
            4 -> binding.ivIcon.setImageResource(R.mipmap.ic_yi_ji_4)
            5 -> binding.ivIcon.setImageResource(R.mipmap.ic_yi_ji_5)
            6 -> binding.ivIcon.setImageResource(R.mipmap.ic_yi_ji_6)
        }
        binding.tvLabel.text = d.label ?: ""
        // A new adapter is attached on every bind, so the grid is rebuilt rather than diffed; a
        // null list shows an empty grid.
        itemAdapter = AlmanacYiJiItemAdapter(compact, d.list ?: emptyList())
        binding.rvItems.adapter = itemAdapter
    }
}
