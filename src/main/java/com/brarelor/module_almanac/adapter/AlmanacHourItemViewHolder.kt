/*
 * Binds one hour row, choosing the tag background from the title and the row background from
 * hourIndex.
 */
package com.brarelor.module_almanac.adapter

import androidx.recyclerview.widget.RecyclerView
import almanac2.HourAlmanac
import com.brarelor.module_almanac.R
import com.brarelor.module_almanac.databinding.ItemAlmanacHourBinding

class AlmanacHourItemViewHolder(val binding: ItemAlmanacHourBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(hour: HourAlmanac, position: Int) {
        // Only the exact title "吉" gets shape_hour_ji; any other title, including an empty one,
        // gets shape_hour_xiong.
        if (hour.title == "吉") {
            binding.detailText.setBackgroundResource(R.drawable.shape_hour_ji)
        } else {
            binding.detailText.setBackgroundResource(R.drawable.shape_hour_xiong)
        }
        if (hour.hourIndex != position) {
            binding.root.setBackgroundResource(R.color.white)
        } else {
            binding.root.setBackgroundResource(R.color.layout_background)
        }
        binding.setItem(hour)
        // Applies the item now instead of on the next frame, so the row is laid out with current
        // data.
        binding.executePendingBindings()
    }
}
