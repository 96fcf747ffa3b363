/*
 * Shows recommended func entries in a two-column grid, grouped under headers. bind sorts the list,
 * groups entries by the title text before the first "|" in first-seen order, and inserts a header
 * bean before each group. The span lookup gives any item with an empty title the full row width
 * and every other item one column.
 */
package com.brarelor.module_almanac.adapter.viewholder

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Logger2
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.module_almanac.adapter.AlmanacRemindAdapter
import com.brarelor.module_almanac.data.AlmanacUiData
import com.brarelor.module_almanac.databinding.ItemAlmanacRecommendBinding
import java.util.Collections

class AlmanacRecommendViewHolder(val binding: ItemAlmanacRecommendBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var adapter = AlmanacRemindAdapter()

    init {
        val layoutManager =
            GridLayoutManager(binding.root.context, SPAN_COUNT, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                val text = adapter.currentList[position]?.title
                if (TextUtils.isEmpty(text)) {
                    return SPAN_COUNT
                }
                return 1
            }
        }
        binding.recommendList.apply {
            this.layoutManager = layoutManager
            adapter = this@AlmanacRecommendViewHolder.adapter
        }
    }

    fun bind(data: AlmanacUiData) {
        val list = data.func
        Logger2.debug("Recommend bind = ${list.isNullOrEmpty()}")
        if (list.isNullOrEmpty()) {
            binding.rootLayout.visibility = View.GONE
            return
        }
        binding.rootLayout.visibility = View.VISIBLE
        val weekMap = linkedMapOf<String, MutableList<FuncBean>>()
        // Sorts data.func in place, so the caller's list is reordered too.
        Collections.sort(list)
        // 按标题中 "|" 前的部分分组
        list.forEach {
            // A title without "|" becomes its own key, and entries with a null title are dropped.
            // Example: "Mon|a", "Mon|b", "Tue|c" yield [Mon header, a, b, Tue header, c].
            val week = it.title?.split("|")
            week?.let { content ->
                if (content.isNotEmpty()) {
                    if (weekMap.containsKey(content[0])) {
                        weekMap[content[0]]?.add(it)
                    } else {
                        val subList = mutableListOf<FuncBean>()
                        subList.add(it)
                        weekMap[content[0]] = subList
                    }
                }
            }
        }
        // This is reached when every title is null. The adapter then keeps whatever list it showed
        // before.
        if (weekMap.isEmpty()) {
            return
        }
        val dataList = mutableListOf<FuncBean>()
        weekMap.keys.forEach {key ->
            Logger2.debug("key = $key")
            weekMap[key]?.let {
                if (it.isNotEmpty()) {
                    // A header bean whose only non-null constructor argument is the group key.
                    dataList.add(FuncBean(null, null, null, null, null, null, null, null, null, null, key))
                    dataList.addAll(it)
                }
            }
        }
        adapter.submitList(dataList)
    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}
