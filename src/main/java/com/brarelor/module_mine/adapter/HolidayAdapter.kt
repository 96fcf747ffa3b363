/*
 * Shows holiday data as two kinds of row: position 0 is a summary header card and every later
 * position is one holiday group card. getItemViewType picks the kind by position alone,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder passes each holder its
 * data, with HolidayDiff deciding list updates.
 */
package com.brarelor.module_mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.HolidayBean
import com.brarelor.module_mine.databinding.LayoutHolidayBodyItemBinding
import com.brarelor.module_mine.databinding.LayoutHolidayTopItemBinding

class HolidayAdapter : ListAdapter<HolidayBean, RecyclerView.ViewHolder>(HolidayDiff()) {
    companion object {
        /**
         * View type for the header row; all other rows get 1002.
         */
        const val ITEM_TOP = 1001
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TOP){
            val binding = LayoutHolidayTopItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HolidayTopViewHolder(binding)
        }else{
            val binding = LayoutHolidayBodyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HolidayViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0){
            ITEM_TOP
        }else{
            // Any view type other than ITEM_TOP falls to the else branch of onCreateViewHolder and
            // gets a HolidayViewHolder.
            1002
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HolidayTopViewHolder) {
            // The header reads the first detail of the item at index 1, not index 0, so the list
            // needs at least two items when position 0 binds; a null list passes null and the
            // header is left as it was.
            val holidayDetailBean = getItem(1).list
            holder.bind(holidayDetailBean?.get(0))
        }else if (holder is HolidayViewHolder) {
            holder.bind(getItem(position))
        }
    }

}

/** Holiday groups match by title and redraw when any field differs. */
class HolidayDiff : DiffUtil.ItemCallback<HolidayBean>() {
    override fun areItemsTheSame(oldItem: HolidayBean, newItem: HolidayBean): Boolean = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: HolidayBean, newItem: HolidayBean): Boolean = oldItem == newItem
}
