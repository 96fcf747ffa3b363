/*
 * Fills one query-result row from a YiJiQuery: a Gregorian date block, a lunar summary line and
 * two lines of day details. Each section is written only when its source object is non-null, so a
 * missing section leaves those views showing whatever an earlier bind put there.
 */
package com.brarelor.module_almanac.adapter

import androidx.recyclerview.widget.RecyclerView

import com.brarelor.module_almanac.R
import com.brarelor.module_almanac.databinding.ItemYiJiQueryBinding

import almanac2.YiJiQuery

import java.util.Calendar

class YiJiQueryViewHolder(val binding: ItemYiJiQueryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(query: YiJiQuery?) {
        // A null item binds nothing and leaves the row as it was.
        if (query==null) return

        query.date?.let {
            val year = it.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, hence +1; the month is padded to two digits but the
            // day is not, so MONTH 2 gives "03" while day 5 shows as "5".
            val month = it.get(Calendar.MONTH) + 1
            val day = it.get(Calendar.DAY_OF_MONTH)
            val dateBuilder = StringBuilder()
                .append(year)
                .append(".")
                .append(if (month < 10) "0$month" else month)
            
            binding.tvYearMonth.setText(dateBuilder.toString())
            binding.tvDay.setText(day.toString())
                val dayOfWeek = it.get(Calendar.DAY_OF_WEEK)
            // Saturdays and Sundays turn the year-month, day and lunar month label to the primary
            // colour; the else branch restores normal colours so a recycled weekend row does not
            // stay highlighted.
            if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                binding.tvYearMonth.setTextColor(itemView.context.resources.getColor(R.color.color_primary))
                binding.tvDay.setTextColor(itemView.context.resources.getColor(R.color.color_primary))
                binding.tvLunarMonthLabel.setTextColor(itemView.context.resources.getColor(R.color.color_primary))

            } else {
                binding.tvYearMonth.setTextColor(itemView.context.resources.getColor(R.color.text_gray))
                binding.tvDay.setTextColor(itemView.context.resources.getColor(R.color.text_black))
                binding.tvLunarMonthLabel.setTextColor(itemView.context.resources.getColor(R.color.text_gray))
            }
        }
        query.lunarDate?.let {
            binding.tvLunarMonthLabel.text = it.lunarMonthLabel ?: ""
            binding.tvGanZhi.text = it.ganZhi ?: ""
            // Each part is appended only when non-empty, in the order weekday with 年, zodiac in
            // brackets, month name with 月, day name with 日, so missing parts simply drop out of
            // the line.
            val lunarBuilder = StringBuilder()
            if (!it.weekday.isNullOrEmpty()) {
                lunarBuilder.append(it.weekday).append("年")
            }
            if (!it.zodiacName.isNullOrEmpty()) {
                lunarBuilder.append("[").append(it.zodiacName).append("]").append(" ")
            }
            if (!it.lunarMonthName.isNullOrEmpty()) {
                lunarBuilder.append(it.lunarMonthName).append("月 ")
            }
            if (!it.lunarDayName.isNullOrEmpty()) {
                lunarBuilder.append(it.lunarDayName).append("日")
            }
            binding.tvLunarDate.text = lunarBuilder.toString()
        }


        query.dayAlmanac?.let {
            // The labels 值神 and 十二神 prefix ganZhiYear and hourDirection; an empty field leaves its
            // label out, and both empty give an empty line.
            val infoBuilder = StringBuilder()
            if(!it.ganZhiYear.isNullOrEmpty()){
                infoBuilder.append("值神：").append(it.ganZhiYear).append(" ")
            }
       
            if(!it.hourDirection.isNullOrEmpty()){
                infoBuilder.append("十二神：").append(it.hourDirection)
            }
            binding.tvGods.text = infoBuilder.toString()
            
            val starBuilder = StringBuilder()
            if(!it.suitable.isNullOrEmpty()){
                starBuilder.append("星宿：").append(it.suitable)
            }
            
            binding.tvStar.text = starBuilder.toString()
        }
    }
}
