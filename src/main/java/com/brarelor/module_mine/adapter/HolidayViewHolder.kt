/*
 * Renders one holiday group as a card: the title is the group title with 假期 appended, and each
 * detail in the group's list becomes its own row inflated from layout_holiday_body_add. Rows are
 * added in list order under binding.body with full width and wrapped height.
 */
package com.brarelor.module_mine.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.lib_base.data.HolidayBean
import com.brarelor.module_mine.R
import com.brarelor.module_mine.databinding.LayoutHolidayBodyItemBinding

class HolidayViewHolder(val binding: LayoutHolidayBodyItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: HolidayBean) {
        binding.tvTitle.text = "${bean.title}假期"
        // size reads 0 for a null list; the check below returns before the loop in that case.
        val size = bean.list?.size ?: 0
        val list = bean.list
        // A null or empty list still leaves the title set, but no rows are added.
        // Rows from an earlier bind go first; the title stays at index 0.
        binding.body.removeViews(1, binding.body.childCount - 1)
        if (list.isNullOrEmpty()){
            return
        }
        for (i in 0..<size){
            val item = list[i]
            LayoutInflater.from(binding.root.context)
                .inflate(R.layout.layout_holiday_body_add, binding.body, false).apply {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    val title = findViewById<TextView>(R.id.tvLayout_holiday_add_holiday)
                    val time = findViewById<TextView>(R.id.tvLayout_holiday_add_time)
                    val week = findViewById<TextView>(R.id.tvLayout_holiday_add_week)
                    val lunar = findViewById<TextView>(R.id.tvLayout_holiday_add_lunar)
                    val xiu = findViewById<TextView>(R.id.tvLayout_holiday_add_xiu)
                    val bu = findViewById<TextView>(R.id.tvLayout_holiday_add_bu)
                    val num = findViewById<TextView>(R.id.tvLayout_holiday_add_num)
                    title.text = item.holiday
                    time.text = String.format("%s月%s日", item.month, item.day)
                    week.text = item.getWeekStr()
                    // The lunar line joins nmonth and nday after 农历; for example month "正月" and
                    // nday "初一" give "农历正月初一".
                    lunar.text = String.format("农历%s%s", item.nmonth, item.nday)
                    // Null or empty xiu shows "休假: 无" rather than an empty label.
                    xiu.text = if (!TextUtils.isEmpty(item.xiu))  String.format("休假: %s", item.xiu) else "休假: 无"
                    // The make-up field shows the bare value, or 无 when it is null or empty.
                    bu.text = if (!TextUtils.isEmpty(item.bu))  item.bu else "无"
                    num.text = String.format("共%s天", item.num)
                    // addView inside apply refers to the inflated row, since this is the row view
                    // here.
                    binding.body.addView(this, params)
                }
        }
    }
}
