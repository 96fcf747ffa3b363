/*
 * Hosts a month calendar widget and keeps it in step with shared state. It observes two LiveData
 * from the binding's view model, and only when a fragment is given and binding.viewModel is
 * already set at construction. One scrolls to the date held by CalendarDateManager when it turns
 * visible. The other clears all day marks and rebuilds rest or work marks from the holiday list. A
 * user selection flows back the other way: it becomes the shared selected date and turns on the
 * main and item view models. bind only logs, so display is driven entirely by these observers.
 */
package com.brarelor.module_calendar.adapter.viewholder

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.common.Logger2
import com.haibin.calendarview.CalendarView
import com.brarelor.lib_base.MainViewModel
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.core.WnlCalendar
import com.brarelor.lib_base.data.HolidaysBean
import com.brarelor.module_calendar.data.CalendarUiData
import com.brarelor.module_calendar.databinding.ItemCalendarBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CalendarViewHolder(
    fragment: Fragment?,
    model: MainViewModel?,
    private val binding: ItemCalendarBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        Logger2.debug("CalendarViewHolder + init")
        // Observers use the fragment's view lifecycle, so they stop when its view is destroyed.
        fragment?.let { fragment ->
            binding.viewModel?.visibleLiveData?.observe(fragment.viewLifecycleOwner){
                visible ->
                onSelectDateRequested(visible)
            }
            binding.viewModel?.holidaysLiveData?.observe(fragment.viewLifecycleOwner){
                list ->
                onHolidaysChanged(list)
            }
        }
        // The listener keeps a holder reference to reach the binding's view model on selection.
        binding.calendarView.setOnCalendarSelectListener(
            CalendarSelectListener(model, this)
        )
    }

    private fun onSelectDateRequested(visible: Boolean) {
        Logger2.debug("CalendarViewHolder + $visible")
        // Only a true value scrolls; false leaves the calendar where it is.
        if(visible){
            //滚动到当前选中位置
            CalendarDateManager.getInstance()?.selectDate?.let {
                // The stored month is shifted by one to the widget's 1-based month, mirroring the
                // minus one applied in onCalendarSelect.
                binding.calendarView.scrollToCalendar(
                    it.getYear(),
                    it.getMonth() + 1,
                    it.getDAY(),
                    false,
                    false
                )
            }
        }
    }
    private fun onHolidaysChanged(list: List<HolidaysBean.Holidays>?){
        Logger2.debug("CalendarViewHolder dododododod + $list")
        // A null list leaves existing marks untouched, while an empty list clears them all.
        list?.let {
            // 1. 清空旧数据
            binding.calendarView.clearSchemeDate()

            // 2. 构建新数据
            val map: MutableMap<String, com.haibin.calendarview.Calendar> = HashMap()

            for (holiday in it) {
                // Entries without a date cannot be placed on the calendar and are skipped.
                if (holiday.date.isNullOrEmpty()) {
                    continue
                }
                try {
                    val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                    // A parse failure is caught below, so one malformed date skips only that
                    // holiday.
                    val date = sdf.parse(holiday.date!!)

                    val calendar = Calendar.getInstance()
                    calendar.time = date!!

                    // Status 0 is marked as a rest day, 1 as a work day; any other status adds no
                    // mark.
                    when (holiday.status) {
                        0 -> {
                            val scheme = createScheme(calendar, 0xFF3A8C1D.toInt(), "休")
                            // Entries producing the same key overwrite each other, so the last one
                            // in the list wins.
                            map[scheme.toString()] = scheme
                        }
                        1 -> {
                            val scheme = createScheme(calendar, 0xFFC52C1F.toInt(), "班")
                            map[scheme.toString()] = scheme
                        }
                        else -> {
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

            // 3. 一次性刷新
            binding.calendarView.setSchemeDate(map)
        }
    }
    private class CalendarSelectListener(
        private val model: MainViewModel?,
        private val holder: CalendarViewHolder
    ) : CalendarView.OnCalendarSelectListener {
        override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                calendar?.let {
                    val selectedDate = WnlCalendar()
                    // The widget's month is 1-based and is stored 0-based; for example widget
                    // month 3 is stored as month 2.
                    selectedDate.setTime(it.year, it.month - 1, it.day)

                    // Updates the shared selected date first, then makes the main view visible and
                    // enables the item's view model.
                    CalendarDateManager.getInstance()?.setSelectDate(selectedDate)
                    model?.setVisibility(true)
                    holder.binding.viewModel?.setEnabled(true)

                    Logger2.debug("CalendarViewHolder + onCalendarSelect")
                }

        }

        override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
            // 不需要做任何处理
        }
    }
    /**
     * The data argument is unused; holiday marks and scrolling come from the LiveData observers
     * set up in init.
     */
    fun bind(data: CalendarUiData) {
        Logger2.debug("CalendarViewHolder + bind")
    }

    private fun createScheme(calendar: Calendar, color: Int, text: String): com.haibin.calendarview.Calendar {
        val scheme = com.haibin.calendarview.Calendar()
        scheme.year = calendar[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so January (0) becomes month 1 for the widget.
        scheme.month = calendar[Calendar.MONTH] + 1
        scheme.day = calendar[Calendar.DAY_OF_MONTH]
        scheme.schemeColor = color
        scheme.scheme = text
        return scheme
    }
}
