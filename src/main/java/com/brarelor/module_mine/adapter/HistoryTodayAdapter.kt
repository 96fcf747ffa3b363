/*
 * ListAdapter for "history today" entries. DiffUtil compares submitted lists through HistoryDiff,
 * onCreateViewHolder inflates rows from the adapter's own context, and each holder shows an
 * entry's date and title. The row's position also decides whether its top view is shown.
 */
package com.brarelor.module_mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.HistoryToday
import com.brarelor.module_mine.R

class HistoryTodayAdapter(val context: Context) : ListAdapter<HistoryToday, RecyclerView.ViewHolder>(HistoryDiff()) {
    /**
     * Every holder comes from onCreateViewHolder below, so the cast holds. Position is passed
     * along so the first row can hide its top view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as HistoryTodayViewHolder).bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var inflate = LayoutInflater.from(context).inflate(
            R.layout.layout_history_today_item,
            parent,
            false
        )
        return HistoryTodayViewHolder(inflate)
    }

    class HistoryTodayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        val yearView: TextView = itemView.findViewById(R.id.tvHistoryToday_year)
        val contentView: TextView = itemView.findViewById(R.id.tvHistoryToday_content)
        val topView: View = itemView.findViewById(R.id.vHistoryToday_top)

        fun bind(today: HistoryToday?, position: Int) {
            // Both branches are set because holders are recycled: a holder first bound at position
            // 0 would otherwise stay hidden at later positions. INVISIBLE keeps the view's space
            // in the layout.
            topView.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            today?.let {
                yearView.setText(it.date)
                contentView.setText(it.title)
            }
        }
    }

    class HistoryDiff : DiffUtil.ItemCallback<HistoryToday>() {
        override fun areContentsTheSame(oldItem: HistoryToday, newItem: HistoryToday): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity is the title alone. Two entries with equal titles but different dates count as
         * the same item, so the row is rebound in place rather than moved or inserted.
         */
        override fun areItemsTheSame(oldItem: HistoryToday, newItem: HistoryToday): Boolean {
            return oldItem.title == newItem.title
        }

    }
}
