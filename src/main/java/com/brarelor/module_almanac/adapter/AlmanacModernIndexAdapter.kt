/*
 * Shows a row of labels for AlmanacModernData items and highlights one entry as selected. The
 * owner sets selectedIndex, which rebinds all rows; onBindViewHolder copies it into each holder's
 * boundIndex before bind, and bind dims every other row. A tap sends the row position to
 * onIndexClick, but the adapter never changes selectedIndex itself, so the listener's owner must
 * set it for the highlight to move.
 */
package com.brarelor.module_almanac.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.IndexSelectListener
import com.brarelor.module_almanac.data.AlmanacModernData
import com.brarelor.module_almanac.databinding.ItemModernIndexBinding

class AlmanacModernIndexAdapter :
    ListAdapter<AlmanacModernData, AlmanacModernIndexAdapter.AlmanacModernIndexViewHolder>(
        AlmanacModernDiff()
    ) {

    var selectedIndex = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Example: when selectedIndex is 2, setting 2 again does nothing, while setting 3
            // redraws every row so that rows 2 and 3 swap opacity.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var onIndexClick: IndexSelectListener<Int>? = null

    override fun onBindViewHolder(holder: AlmanacModernIndexViewHolder, position: Int) {
        holder.boundIndex = selectedIndex
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AlmanacModernIndexViewHolder {
        return ItemModernIndexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { AlmanacModernIndexViewHolder(it) }
    }

    inner class AlmanacModernIndexViewHolder(val binding: ItemModernIndexBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var boundIndex = 0

        fun bind(data: AlmanacModernData, position: Int) {
            binding.label.text = data.label ?: ""
            if (position == boundIndex) {
                binding.rootLayout.alpha = 1f
            } else {
                binding.rootLayout.alpha = 0.5f
            }
            binding.root.setOnClickListener {
                onIndexClick?.onSelect(position)
            }
        }
    }
}
