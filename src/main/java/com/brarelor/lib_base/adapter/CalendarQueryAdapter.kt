/*
 * Feeds a list of FuncBean items into RecyclerView rows. ListAdapter diffs each submitted list
 * with CalendarQueryDiff off the main thread, and every row shares the one click listener.
 */
package com.brarelor.lib_base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.common.IndexSelectListener
import com.brarelor.lib_base.adapter.diff.CalendarQueryDiff
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.databinding.ItemQueryOperationBinding

class CalendarQueryAdapter(
    private val clickListener: IndexSelectListener<FuncBean>
) : ListAdapter<FuncBean, CalendarQueryViewHolder>(
    CalendarQueryDiff()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarQueryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: ItemQueryOperationBinding = ItemQueryOperationBinding.inflate(
            LayoutInflater.from(
                parent
                    .context
            ), parent, false
        )
        return CalendarQueryViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: CalendarQueryViewHolder, position: Int) {
        // Binds the item at this position in the currently submitted list.
        getItem(position).let { holder.bind(it) }
    }
}
