/*
 * Shows the full almanac card for the date held by the shared CalendarDateManager and lets the
 * user change that date. Every date change, from the arrows or the picker, first updates the
 * manager, marks the model as refreshing, then calls renderAlmanac, which reads the selected date
 * back from the manager and fills the card from AlmanacRepository. renderAlmanac also runs when
 * the model's loading LiveData emits true and from bindAd when the item carries an ad id.
 */
package com.brarelor.module_almanac.adapter.viewholder

import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.common.Logger2

import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.core.WnlCalendar
import com.brarelor.module_almanac.data.AlmanacUiData
import com.brarelor.module_almanac.databinding.ItemAlmanacInfoBinding

import almanac.AlmanacRepository

import picker.CalendarNotifier

class AlmanacInfoViewHolder(
    private val fragment: Fragment?,
    val binding: ItemAlmanacInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once in init; its listener stores the picked date in the manager before
     * re-rendering.
     */
    var picker: CalendarNotifier? = null

    init {
        // The observer is registered only once, at construction, and only when both a fragment and
        // binding.model exist at that moment; it is tied to the fragment's view lifecycle.
        if (fragment != null) {
            binding.model?.loadingLiveData?.observe(fragment.viewLifecycleOwner, ::onLiveDataChanged)
        }
        
        // 初始化日期选择器
        picker = CalendarNotifier().apply {
            setOnDateSelectedListener(object : CalendarNotifier.OnDateSelectedListener {
                override fun onDateSelected(calendar: WnlCalendar?) {
                    CalendarDateManager.getInstance()?.setSelectDate(calendar)
                    binding.model?.setRefreshing(true)
                    refresh()
                }
            })
        }
        
        // 设置各按钮点击事件
        binding.linearReadMore.setOnClickListener(::onReadMoreClick)
        binding.layoutSelectDate.setOnClickListener(::onCalendarClick)
        binding.ivPrevDay.setOnClickListener(::onPrevDayClick)
        binding.ivNextDay.setOnClickListener(::onNextDayClick)
    }

    private fun onLiveDataChanged(b:Boolean){
        // false emissions are ignored; only true triggers a re-render.
        if(b) {
            renderAlmanac()
        }
    }
    
    private fun onReadMoreClick(v: View?) {
        // Swaps the collapsed read-more row for the full content; nothing in this holder collapses
        // it again.
        binding.linearReadMore.setVisibility(View.GONE)
        binding.linearAlmanacContent.setVisibility(View.VISIBLE)
    }
    
    private fun onCalendarClick(v: View?) {
        val calendar = CalendarDateManager.getInstance()?.selectDate
        // The picker opens only when the picker, the fragment and a selected date are all
        // non-null; otherwise the tap does nothing.
        picker?.let {
            fragment?.let { f ->
                calendar?.let { cal ->
                    picker!!.show(f.activity!!, cal)
                }
            }
        }
    }
    
    private fun onPrevDayClick(v: View?) {
        // The manager must move before renderAlmanac, which reads the selected date from it; a
        // null manager skips the move and re-renders the same day.
        CalendarDateManager.getInstance()?.minusOneDay()
        binding.model?.setRefreshing(true)
        renderAlmanac()
    }
    
    private fun onNextDayClick(v: View?) {
        CalendarDateManager.getInstance()?.addOneDay()
        binding.model?.setRefreshing(true)
        renderAlmanac()
    }
    
    private fun refresh() {
        renderAlmanac()
    }

    fun bindAd(d: AlmanacUiData) {
        // 仅在adId不为空时才处理
        if(!d.adId.isNullOrEmpty()) {
            renderAlmanac()
        }
    }

    fun renderAlmanac() {
        // A null manager or selected date leaves the whole card unchanged.
        val currentDate = CalendarDateManager.getInstance()?.selectDate
        currentDate?.let {
            Logger2.errorWithTag("AlmanacInfo", it.formatStr)
            binding.tvDate.text=it.formatStr
            
            // A null summary from the repository also leaves every view as it was.
            val daySummary = AlmanacRepository.getInstance().getDayAlmanac(it.calendar)
            daySummary?.let { summary ->
                // 设置宜忌信息
                summary.almanac?.let { almanac ->
                    binding.tvYi.text = almanac.yi ?: "无"
                    binding.tvJi.text = almanac.ji ?: "无"

                }
                
                // 设置农历信息
                summary.lunarDate?.let { lunarDate ->
                    binding.tvGanZhi.text = lunarDate.ganZhi ?: ""

                    val stringBuilder = StringBuilder()
                    if (!lunarDate.lunarMonthLabel.isNullOrEmpty()) {
                        stringBuilder.append(lunarDate.lunarMonthLabel).append(" ")
                    }
                    // A lunarDay of 0 is skipped; any other value appends 第<n>周, e.g. 3 gives 第3周.
                    if (lunarDate.lunarDay!=0) {
                        stringBuilder.append("第").append(lunarDate.lunarDay).append("周").append(" ")
                    }
                    if (!lunarDate.weekday.isNullOrEmpty()) {
                        stringBuilder.append(lunarDate.weekday).append("年")
                    }
                    if (!lunarDate.zodiacName.isNullOrEmpty()) {
                        stringBuilder.append("[").append(lunarDate.zodiacName).append("]").append(" ")
                    }
                    if (!lunarDate.lunarMonthName.isNullOrEmpty()) {
                        stringBuilder.append(lunarDate.lunarMonthName).append("月 ")
                    }
                    if (!lunarDate.lunarDayName.isNullOrEmpty()) {
                        stringBuilder.append(lunarDate.lunarDayName).append("日")
                    }
                    binding.tvLunarDate.text = stringBuilder.toString()
                }
                
                // 设置日历信息
                summary.dayAlmanac?.let { dayAlmanac ->
                    binding.tvAlmanacDate.text = dayAlmanac.date ?: ""
                    binding.tvGanZhiYear.text = dayAlmanac.ganZhiYear ?: ""
                    
                    // 去掉空格后，够16个字符时每4个字符一行
                    dayAlmanac.lunarDay?.let { lunarDay ->
                        if (!lunarDay.isEmpty()) {
                            // Characters past the sixteenth are dropped, e.g. a 20-character
                            // string shows characters 0 to 15 in four lines; shorter strings show
                            // the untrimmed original, and an empty one leaves the view unchanged.
                            val trimmed = lunarDay.replace(" ", "")
                            if (trimmed.length >= 16) {
                                val part1 = trimmed.substring(0, 4)
                                val part2 = trimmed.substring(4, 8)
                                val part3 = trimmed.substring(8, 12)
                                val part4 = trimmed.substring(12, 16)
                                binding.tvLunarDay.text = "$part1\n$part2\n$part3\n$part4"
                            } else {
                                binding.tvLunarDay.text = dayAlmanac.lunarDay ?: ""
                            }
                        }
                    }
                    
                    binding.tvAvoid.text = dayAlmanac.avoid ?: ""
                    binding.tvSuitable.text = dayAlmanac.suitable ?: ""
                    binding.tvLunarMonth.text = dayAlmanac.lunarMonth ?: ""
                    binding.tvHourDirection.text = dayAlmanac.hourDirection ?: ""
                    // The hour strip receives the avoid, extra and suitable lists plus the rating
                    // straight from dayAlmanac.
                    binding.almanacSh.setHours( dayAlmanac.avoidList,  dayAlmanac.extraList, dayAlmanac.suitableList,dayAlmanac.rating)

                    // Both festival lines are cleared first so a day without festival data does
                    // not keep the previous day's text.
                    binding.tvFestivalFirst.text = ""
                    binding.tvFestivalSecond.text = ""
                    dayAlmanac.festival?.let { festival ->
                        binding.tvFestivalFirst.text=wrapText(festival.jsyq)
                        binding.tvFestivalSecond.text=wrapText(festival.xsyj)
                    }
                    

                    binding.tvSolarTerm.text = dayAlmanac.solarTerm ?: ""
                    binding.tvClash.text = dayAlmanac.clash ?: ""
                    binding.tvZodiacSign.text = dayAlmanac.zodiacSign ?: ""
                    binding.tvWuXing.text = dayAlmanac.wuXing ?: ""
                }
            }
        }
    }

    // 最多取6个以空格分隔的词，每两个一行
    private fun wrapText(s: String?): String {
        if (s.isNullOrEmpty()) {
            return ""
        }
        
        val stringBuilder = StringBuilder()
        if (!TextUtils.isEmpty(s)) {
            // Splitting on a single space means double spaces yield empty words, which still count
            // toward the six.
            val chars = s.split(" ".toRegex()).toTypedArray()
            val length = chars.size.coerceAtMost(6)
            for (i in 0 until length) {
                stringBuilder.append(chars[i])
                if (i != length - 1) {
                    // Odd indices end a line and even ones get a space, with nothing after the
                    // last word: "a b c d e f g" gives the three lines "a b", "c d", "e f", and g
                    // is dropped.
                    if (i % 2 == 1) {
                        stringBuilder.append("\n")
                    } else {
                        stringBuilder.append(" ")
                    }
                }
            }
        }
        return stringBuilder.toString()
    }
}
