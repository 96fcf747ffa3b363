/*
 * One Calendar, date, holds the selection, always as a solar date plus hour and minute.
 * fillPickers renders date into the wheels in the current calendarType, and readPickers writes the
 * wheel indexes back into date. Because an index only has meaning under the calendarType that
 * filled it, every refresh reads first and fills second. This happens on a tab switch, a year or
 * month change, and on confirm, which then builds the PickResult from date.
 */
package com.brarelor.lib_base.weight.timepicker

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.lunar.LunarCalendar
import timepicker.NumberItem
import java.util.Calendar
import java.util.Locale

/**
 * Date (and time) dialog with a 公历/农历 switch over wheel pickers. The result's year, month
 * (0-based) and day are the solar date; its text names the date in the chosen calendar.
 */
class AlertTimePicker(context: Context, private val pickerType: PickerType) {

    /**
     * The type only chooses which wheels are added to the layout. Hidden wheels are still filled
     * and read, so their values round-trip from date unchanged.
     */
    enum class PickerType { YEAR_MONTH_DAY_HOUR, YEAR_MONTH_DAY, MONTH_DAY }

    enum class CalendarType2 { SOLAR, LUNAR }

    class PickResult(
        val type: CalendarType2,
        val year: Int,
        val month: Int,
        val day: Int,
        val hour: Int,
        val minute: Int,
        val text: String?
    )

    interface TimePickerListener {
        fun onConfirm(picker: AlertTimePicker?, result: PickResult?)
        fun onCancel(picker: AlertTimePicker?)
        fun onDismiss(picker: AlertTimePicker?)
    }

    private var listener: TimePickerListener? = null
    private var calendarType = CalendarType2.SOLAR
    /**
     * This starts at the current time. Only year, month, day, hour and minute are ever set, so
     * seconds and milliseconds stay as they came from the last instant set.
     */
    private val date: Calendar = Calendar.getInstance()
    val tabs = TabSelectorView(context)
    val yearPicker = TinyNumberPicker<NumberItem>(context)
    val monthPicker = TinyNumberPicker<NumberItem>(context)
    val dayPicker = TinyNumberPicker<NumberItem>(context)
    val hourPicker = TinyNumberPicker<NumberItem>(context)
    val minutePicker = TinyNumberPicker<NumberItem>(context)
    private val dialog: AlertDialog

    init {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        tabs.setTabArray(mutableListOf("公历", "农历"))
        tabs.setOnTabSelectedListener(object : TabSelectorView.OnTabSelectedListener {
            override fun onTabSelected(position: Int) {
                // The wheels are read before calendarType changes, because their indexes are
                // interpreted under the old type; fillPickers then shows the same date in the new
                // calendar.
                readPickers()
                calendarType = if (position == 1) CalendarType2.LUNAR else CalendarType2.SOLAR
                fillPickers()
            }
        })
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(40, 24, 40, 8) })
        val wheels = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER }
        val shown = when (pickerType) {
            PickerType.YEAR_MONTH_DAY_HOUR -> listOf(yearPicker, monthPicker, dayPicker, hourPicker, minutePicker)
            PickerType.YEAR_MONTH_DAY -> listOf(yearPicker, monthPicker, dayPicker)
            PickerType.MONTH_DAY -> listOf(monthPicker, dayPicker)
        }
        for (picker in shown) wheels.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Only the year and month wheels refresh, since they change the day count and, in lunar
        // mode, whether a leap month is listed. The other wheels are read only on a tab switch or
        // on confirm.
        val refreshDays = object : TinyNumberPicker.OnValueChangeListener<NumberItem> {
            override fun onValueChange(picker: TinyNumberPicker<*>, oldVal: NumberItem, newVal: NumberItem) {
                readPickers()
                fillPickers()
            }
        }
        yearPicker.setOnValueChangedListener(refreshDays)
        monthPicker.setOnValueChangedListener(refreshDays)
        root.addView(wheels)
        dialog = AlertDialog.Builder(context)
            .setView(root)
            .setPositiveButton("确定") { _, _ -> listener?.onConfirm(this, result()) }
            .setNegativeButton("取消") { _, _ -> listener?.onCancel(this) }
            .create()
        dialog.setOnDismissListener { listener?.onDismiss(this) }
        fillPickers()
    }

    fun setListener(listener: TimePickerListener?) {
        this.listener = listener
    }

    /**
     * Only the instant is copied, so its fields are read in this picker's own Calendar time zone.
     */
    fun setDateFromCalendar(calendar: Calendar) {
        date.timeInMillis = calendar.timeInMillis
        fillPickers()
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    // lunar months of a year: (month, leap)
    private fun lunarMonths(year: Int): List<Pair<Int, Boolean>> {
        val leap = LunarCalendar.getLeapMonth(year)
        // When the year's leap value is 4, the list has 13 entries: index 3 is (4, false), index 4
        // is (4, true) and month 5 moves to index 5. When no month equals the leap value, there
        // are 12 entries.
        return (1..12).flatMap { if (it == leap) listOf(it to false, it to true) else listOf(it to false) }
    }

    private fun setItems(picker: TinyNumberPicker<NumberItem>, texts: List<String>, index: Int) {
        // The displayed values are cleared before the range changes and set again afterwards, so
        // an old list is never paired with a new range.
        picker.setDisplayedValues(null)
        picker.setMinValue(0)
        picker.setMaxValue(texts.size - 1)
        picker.setDisplayedValues(texts.mapIndexed { i, text -> NumberItem(text, i) })
        // The clamp covers an index of -1 from indexOf and dates outside 1901–2099; for example, a
        // year of 2100 gives index 199, which is shown as 198 (2099).
        picker.setValue(index.coerceIn(0, texts.size - 1))
    }

    private fun fillPickers() {
        val hourIndex = date.get(Calendar.HOUR_OF_DAY)
        val minuteIndex = date.get(Calendar.MINUTE)
        if (calendarType == CalendarType2.SOLAR) {
            val y = date.get(Calendar.YEAR)
            val m = date.get(Calendar.MONTH)
            // The year index is the offset from MIN_YEAR, so 2024 gives 123. The month index is
            // Calendar.MONTH directly, so March is 2 and shows "3月".
            setItems(yearPicker, (MIN_YEAR..MAX_YEAR).map { "${it}年" }, y - MIN_YEAR)
            setItems(monthPicker, (1..12).map { "${it}月" }, m)
            setItems(dayPicker, (1..date.getActualMaximum(Calendar.DAY_OF_MONTH)).map { "${it}日" }, date.get(Calendar.DAY_OF_MONTH) - 1)
        } else {
            // The returned array is read here as year, month, day and a leap flag, where 1 marks
            // the leap copy of a month.
            val lunar = LunarCalendar.toLunar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
            val months = lunarMonths(lunar[0])
            val monthIndex = months.indexOf(lunar[1] to (lunar[3] == 1))
            val days = if (lunar[3] == 1) LunarCalendar.getLeapMonthDays(lunar[0]) else LunarCalendar.getLunarMonthDays(lunar[0], lunar[1])
            setItems(yearPicker, (MIN_YEAR..MAX_YEAR).map { "${it}年" }, lunar[0] - MIN_YEAR)
            setItems(monthPicker, months.map { LunarCalendar.formatLunarMonth(it.first, it.second) }, monthIndex)
            setItems(dayPicker, (1..days).map { LunarCalendar.formatLunarDay(it) }, lunar[2] - 1)
        }
        setItems(hourPicker, (0..23).map { String.format(Locale.US, "%02d时", it) }, hourIndex)
        setItems(minutePicker, (0..59).map { String.format(Locale.US, "%02d分", it) }, minuteIndex)
    }

    // the wheels' values back into the date (a day past the month's end is clamped)
    private fun readPickers() {
        val year = MIN_YEAR + yearPicker.getValue()
        val hour = hourPicker.getValue()
        val minute = minutePicker.getValue()
        if (calendarType == CalendarType2.SOLAR) {
            // The probe gives the month's length. The day is then clamped, because a lenient
            // Calendar would roll day 31 of February into March; for example, index 30 in February
            // 2023 becomes day 28.
            val probe = Calendar.getInstance().apply { clear(); set(year, monthPicker.getValue(), 1) }
            val day = (dayPicker.getValue() + 1).coerceAtMost(probe.getActualMaximum(Calendar.DAY_OF_MONTH))
            date.set(year, monthPicker.getValue(), day)
        } else {
            val months = lunarMonths(year)
            // The month wheel may still hold the previous year's list, so the index is clamped:
            // index 12 of a 13-month year becomes 11 in a 12-month year.
            val (month, leap) = months[monthPicker.getValue().coerceAtMost(months.size - 1)]
            val days = if (leap) LunarCalendar.getLeapMonthDays(year) else LunarCalendar.getLunarMonthDays(year, month)
            val solar = LunarCalendar.lunarToCalendar(year, month, (dayPicker.getValue() + 1).coerceAtMost(days), leap)
            // Only the date fields are copied from the converted solar Calendar; hour and minute
            // are set below from their own wheels.
            date.set(solar.get(Calendar.YEAR), solar.get(Calendar.MONTH), solar.get(Calendar.DAY_OF_MONTH))
        }
        date.set(Calendar.HOUR_OF_DAY, hour)
        date.set(Calendar.MINUTE, minute)
    }

    private fun result(): PickResult {
        // The day, hour and minute wheels have no change listener, so the wheels are read here to
        // make the result match what is shown.
        readPickers()
        val y = date.get(Calendar.YEAR)
        val m = date.get(Calendar.MONTH)
        val d = date.get(Calendar.DAY_OF_MONTH)
        val text = if (calendarType == CalendarType2.SOLAR) {
            // The month is shown 1-based: year 2024, MONTH 1 and day 9 become "2024年02月09日".
            String.format(Locale.US, "%04d年%02d月%02d日", y, m + 1, d)
        } else {
            val lunar = LunarCalendar.toLunar(y, m, d)
            "${lunar[0]}年" + LunarCalendar.formatLunarMonth(lunar[1], lunar[3] == 1) + LunarCalendar.formatLunarDay(lunar[2])
        }
        return PickResult(calendarType, y, m, d, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), text)
    }

    companion object {
        /**
         * Both year wheels list 199 years, with indexes 0 to 198.
         */
        private const val MIN_YEAR = 1901
        private const val MAX_YEAR = 2099
    }
}
