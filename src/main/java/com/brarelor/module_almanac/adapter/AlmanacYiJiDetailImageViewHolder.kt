/*
 * Static image row: the background is set once when the holder is created, and bind has nothing to
 * update.
 */
package com.brarelor.module_almanac.adapter

import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_almanac.R
import com.brarelor.module_almanac.databinding.ItemYiJiImageBinding

class AlmanacYiJiDetailImageViewHolder(val binding: ItemYiJiImageBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.ivBg.setImageResource(R.mipmap.bg_yi_ji)
    }
    fun bind() {

    }
}
