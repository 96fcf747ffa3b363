/*
 * Shows one yi or ji keyword chip and navigates on tap. The holder's yiMode fixes the text colour
 * and background for every keyword it binds, and the same flag goes out as the isYiMode extra,
 * with the keyword as name, when routing to /almanac/yiJiQuery.
 */
package com.brarelor.module_almanac.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarelor.module_almanac.R
import com.brarelor.module_almanac.databinding.ItemYiJiItemBinding

import com.alibaba.android.arouter.launcher.ARouter

class YiJiItemViewHolder(
    private val yiMode: Boolean,
    val binding: ItemYiJiItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: String) {
        // The listener is replaced on every bind so a recycled holder navigates with its current
        // keyword, not an earlier one.
        binding.root.setOnClickListener { onItemClick(data, it) }

        // Only the exact keyword 嫁娶 shows the marriage tag; the GONE branch hides it again when a
        // recycled view gets another keyword.
        if (data == "嫁娶") {
            binding.ivMarriageTag.visibility = View.VISIBLE
        } else {
            binding.ivMarriageTag.visibility = View.GONE
        }

        binding.tvName.text = data
        if (yiMode) {
            binding.tvName.setTextColor(itemView.context.resources.getColor(R.color.yi))
            binding.layoutItem.setBackgroundResource(R.drawable.shape_yi_item)
        } else {
            binding.tvName.setTextColor(itemView.context.resources.getColor(R.color.ji))
            binding.layoutItem.setBackgroundResource(R.drawable.shape_ji_item)
        }
    }


    private fun onItemClick(data: String, view: View) {
        ARouter.getInstance().build("/almanac/yiJiQuery")
            .withBoolean("isYiMode", yiMode)
            .withString("name", data)
            .navigation()
    }

}
