/*
 * Shows birthday query results mixed with ad rows in one list. getItemViewType marks items with a
 * non-empty title as type 12; every other item counts as an ad. onCreateViewHolder and
 * onBindViewHolder branch on that same split, and diffing goes through JuHeBirthdayDiff.
 */
package com.brarelor.module_mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_mine.data.JuHe
import com.brarelor.module_mine.databinding.LayoutQueryItemBinding

class JuHeBirthdayAdapter(val adId: String) : ListAdapter<JuHe, RecyclerView.ViewHolder>(JuHeBirthdayDiff()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only type 12 gets a query row; any other type, including the default, gets an ad holder
        // built with this adapter's adId.
        return if (viewType == 12){
            val binding = LayoutQueryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            JuHeBirthdayViewHolder(binding)
        }else{
            val binding = ItemAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            JuHeBirthdayADViewHolder(
                adId,
                binding
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null or empty title both fail this check, so such items fall back to the default view
        // type and show as ads.
        return if (getItem(position).title?.isEmpty() == false){
            12
        }else{
            super.getItemViewType(position)
        }
    }
    /**
     * The holder's class, not the position, decides which bind runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is JuHeBirthdayViewHolder) {
            holder.bind(getItem(position))
        }else if (holder is JuHeBirthdayADViewHolder) {
            holder.bind(getItem(position))
        }
    }
}

/** Query rows match by title and redraw when the content differs. */
class JuHeBirthdayDiff : DiffUtil.ItemCallback<JuHe>() {
    override fun areItemsTheSame(oldItem: JuHe, newItem: JuHe): Boolean = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: JuHe, newItem: JuHe): Boolean = oldItem == newItem
}
