/*
 * Shows reminders grouped under headers, each group card with a countdown to its first reminder
 * and one tappable row per reminder. bind fills the header, calls formatDaysUntil for the first
 * model's date, then inflates body rows into bodyLayout; a tap opens the detail route with the
 * model attached. RemindListDiffUtil matches groups by their model lists.
 */
package com.brarelor.module_mine.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import com.brarelor.module_mine.R
import com.brarelor.module_mine.data.RemindGroupData
import java.util.Calendar

class RemindListAdapter(val context: Context) : ListAdapter<RemindGroupData, RemindListAdapter.RemindListViewHolder>(RemindListDiffUtil()) {
    companion object{
        @SuppressLint("DefaultLocale")
        fun formatDaysUntil(year: Int, month: Int, day: Int): String {
            val today = Calendar.getInstance()
            // set changes only the date, so target keeps the current time of day and the
            // difference counts whole days.
            val target = Calendar.getInstance().apply {
                set(year, month, day)
            }
            val msPerDay = 24 * 60 * 60 * 1000
            // Integer division truncates toward zero: 3 days ahead gives 259,200,000 / 86,400,000
            // = 3, shown as "3天后", while anything under a full day either way gives 0 and shows
            // 今天.
            val days =
                ((target.time.time - today.time.time) / msPerDay).toInt()
            return if (days == 0) "今天" else String.format("%s天后", days)
        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RemindListViewHolder {
        // Inflates with the adapter's context rather than parent.context.
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_remind_header, parent, false)
        return RemindListViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RemindListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    /**
     * Inner so rows can use the adapter's context when inflating body items.
     */
    inner class RemindListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvRemindHeader_title)
        val dayView: TextView = itemView.findViewById(R.id.tvRemindHeader_day)
        val bodyLayout: LinearLayout = itemView.findViewById(R.id.lyRemindHeader_body)

        /**
         * Opens /mine/remind_detail with the tapped model as the "model" parcelable extra.
         */
        fun onItemClick(model: DBRemindModel, view: View) {
            ARouter.getInstance().build("/mine/remind_detail").withParcelable("model", model).navigation()
        }
        fun bind(data: RemindGroupData?) {
            // A null group leaves the holder's views unchanged.
            if (data == null){
                return
            }
            titleView.text = data.header
            val size = data.model?.size ?: 0
            // A group with no models shows its header only; the day label and rows are cleared.
            if (size <= 0){
                dayView.text = ""
                bodyLayout.removeAllViews()
                return
            }
            val firstModel = data.model?.get(0)
            // Calendar months count from 0, so the stored month is shifted down by one before
            // formatting; the countdown uses only the first model.
            dayView.text = formatDaysUntil(firstModel!!.year, firstModel.month - 1, firstModel.day)

            // One body row per model, in list order, in place of an earlier bind's rows.
            bodyLayout.removeAllViews()
            for (i in 0..<size){
                val v = LayoutInflater.from(context).inflate(R.layout.layout_remind_body_item, bodyLayout, false)
                val label = v.findViewById<TextView>(R.id.tvRemindBody_label)
                val body = v.findViewById<TextView>(R.id.tvRemindBody_body)
                val model = data.model!![i]!!
                label.text = model.type
                // For 记事 entries the row shows the note text after the time; every other type
                // shows the name.
                body.text = if (model.type == "记事") String.format("%s:%02d %s", model.hour, model.minute, model.text) else String.format("%s:%02d %s", model.hour, model.minute, model.name)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                // Each listener captures its own model, so a tap opens the row that was tapped.
                v.setOnClickListener {
                    onItemClick(model,it)
                }
                bodyLayout.addView(v, params)

            }
        }
    }

    /**
     * Two groups count as the same item when their model lists are equal; a null old list never
     * matches, so such groups are always redrawn.
     */
    class RemindListDiffUtil: DiffUtil.ItemCallback<RemindGroupData>(){
        override fun areItemsTheSame(
            oldItem: RemindGroupData,
            newItem: RemindGroupData
        ): Boolean {
            val oldItems = oldItem.model
            val newItems = newItem.model
            return if (oldItems == null) false else oldItems == newItems
        }

        override fun areContentsTheSame(
            oldItem: RemindGroupData,
            newItem: RemindGroupData
        ): Boolean {
            // Relies on RemindGroupData equality to decide whether a matched group needs
            // rebinding.
            return oldItem == newItem
        }
    }
}
