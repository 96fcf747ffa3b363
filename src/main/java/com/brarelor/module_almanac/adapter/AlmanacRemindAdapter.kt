/*
 * Mixed list of FuncBean entries: an entry with an empty title becomes a header row showing
 * shareDesc, and any other entry becomes a clickable text row. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder
 * class. Text rows take their label from the part of the title after the first '|'. A tap passes
 * the bean to AdClickHandler and logs an analytics event with that label.
 */
package com.brarelor.module_almanac.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdClickHandler
import com.brarelor.lib_base.adapter.diff.CalendarQueryDiff
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_almanac.R
import com.umeng.analytics.MobclickAgent

class AlmanacRemindAdapter : ListAdapter<FuncBean, RecyclerView.ViewHolder>(CalendarQueryDiff()) {
    override fun getItemViewType(position: Int): Int {
        // TextUtils.isEmpty treats null and "" alike, so a null bean or a null title also makes a
        // header.
        return if (TextUtils.isEmpty(getItem(position)?.title)) {
            // 11 is the header view type, and onCreateViewHolder must test for the same value.
            11
        } else {
            // The default type is 0, so anything other than 11 yields a normal row.
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlmanacRemindViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is AlmanacRemindHeaderViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 11) {
            AlmanacRemindHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_almanac_remind_header,
                    parent,
                    false
                )
            )
        } else {
            AlmanacRemindViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_almanac_remind,
                    parent,
                    false
                )
            )
        }
    }

    class AlmanacRemindViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tvLayout_text)
        fun bind(bean: FuncBean?) {
            // For example, "a|Moving|x" splits to ["a","Moving","x"] and shows "Moving"; a title
            // without '|' gives one element and falls to the else branch.
            val list = bean?.title?.split("|")
            if (list != null && list.size > 1) {
                textView.text = list[1]
                textView.setOnClickListener {
                    AdClickHandler.getInstance()?.handleFunc(bean)
                    reportAlmanac(list[1])
                }
            } else {
                // Clearing the text and the click listener stops a recycled holder from showing or
                // firing for its previous bean.
                textView.text = ""
                textView.setOnClickListener(null)
            }
        }

        fun reportAlmanac(s: String) {
            val map = HashMap<String, String>()
            // The label shown on the row is sent as the event's only attribute, under event id
            // id_almanac.
            map["key_almanac_list"] = s
            MobclickAgent.onEvent(itemView.context, "id_almanac", map)
        }
    }

    class AlmanacRemindHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.tvLayout_text)
        fun bind(bean: FuncBean?) {
            textView.text = bean?.shareDesc ?: ""
        }
    }
}
