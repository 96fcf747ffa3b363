/*
 * Wraps a java.util.Calendar that starts at the current moment and offers day stepping,
 * formatting, Chinese weekday labels and checks against today. The null-guarded methods return 0,
 * an empty string or false when calendar is null, while getWeekStr and getWeekStr2 dereference it
 * with !!.
 */
package com.brarelor.lib_base.core

import androidx.annotation.Keep
import app.common.Logger2
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 日历
 * 1. 所有否日相关的都归这里处理
 */

@Keep
class WnlCalendar {
    var calendar: Calendar?

    init {
        calendar = Calendar.getInstance()
    }

    /**
     * month follows Calendar.MONTH and is zero-based. Fields not set here, such as the time of
     * day, keep their current values.
     */
    fun setTime(year: Int, month: Int, day: Int) {
        if (calendar == null) return
        calendar?.set(Calendar.YEAR, year)
        calendar?.set(Calendar.MONTH, month)
        calendar?.set(Calendar.DAY_OF_MONTH, day)
        Logger2.errorWithTag("WnlCalendar", formatStr)
    }

    fun addOneDay() {
        addDay(1)
    }

    fun minusOneDay() {
        addDay(-1)
    }

    fun addDay(addNum: Int) {
        if (calendar == null) return
        calendar?.run {
            // Adding to DAY_OF_YEAR carries over into the month and year, so stepping back from
            // the first day of a year lands on the last day of the previous year.
            this.add(Calendar.DAY_OF_YEAR, addNum)
        }
    }

    fun getFormatStr(reg: String?): String {
        if (calendar == null) return ""
        // Formats with Locale.CHINESE. formatStr calls this with a pattern giving a four-digit
        // year and a two-digit month and day.
        return SimpleDateFormat(reg, Locale.CHINESE).format(calendar!!.time)
    }

    val formatStr: String
        get() = getFormatStr("yyyy年MM月dd日")

    fun getWeekStr(): String {
        calendar!!.run {
            // DAY_OF_WEEK maps each weekday to its short label; the else branch falls back to
            // Monday's.
            return when (this.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> {
                    "周一"
                }
                Calendar.TUESDAY -> {
                    "周二"
                }
                Calendar.WEDNESDAY -> {
                    "周三"
                }
                Calendar.THURSDAY -> {
                    "周四"
                }
                Calendar.FRIDAY -> {
                    "周五"
                }
                Calendar.SATURDAY -> {
                    "周六"
                }
                Calendar.SUNDAY -> {
                    "周日"
                }
                else -> {
                    "周一"
                }
            }
        }
    }


    fun getWeekStr2(): String {
        calendar!!.run {
            return when (this.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> {
                    "星期一"
                }
                Calendar.TUESDAY -> {
                    "星期二"
                }
                Calendar.WEDNESDAY -> {
                    "星期三"
                }
                Calendar.THURSDAY -> {
                    "星期四"
                }
                Calendar.FRIDAY -> {
                    "星期五"
                }
                Calendar.SATURDAY -> {
                    "星期六"
                }
                Calendar.SUNDAY -> {
                    "星期日"
                }
                else -> {
                    "星期一"
                }
            }
        }
    }

    fun isToday(): Boolean {
        if (calendar != null) {
            return isToday(calendar!!.time.time)
        }
        return false
    }

    /**
     * Gives local midnight at the start of the current day.
     */
    private val weeOfToday: Long
        get() {
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.timeInMillis
        }

    private fun isToday(time: Long): Boolean {
        val todayStart = weeOfToday
        // Today runs 86,400,000 ms from midnight with the end excluded, so exactly midnight
        // tomorrow does not count as today.
        val todayEnd = todayStart + 24 * 60 * 60 * 1000
        return time >= todayStart && time < todayEnd
    }

    fun getDAY(): Int {
        return if (calendar == null) 0 else calendar!!.get(Calendar.DAY_OF_MONTH)
    }

    fun getMonth(): Int {
        return if (calendar == null) 0 else calendar!!.get(Calendar.MONTH)
    }

    fun getYear(): Int {
        return if (calendar == null) 0 else calendar!!.get(Calendar.YEAR)
    }

    fun calculateOffsetDay(calendar: WnlCalendar?): Long {
        if (calendar == null) return 0
        // Adding the zone and DST offsets turns each instant into local wall-clock millis, so
        // dividing by 86,400,000 counts local calendar days.
        val thatBegin = calendar.calendar?.let { it.timeInMillis + it.get(Calendar.ZONE_OFFSET) + it.get(Calendar.DST_OFFSET) } ?: return 0
        val thisBegin = this.calendar?.let { it.timeInMillis + it.get(Calendar.ZONE_OFFSET) + it.get(Calendar.DST_OFFSET) } ?: return 0
        // This compares day numbers, not elapsed time. If this is at 10:00 on one day and that is
        // at 23:00 two days earlier, they are 35 hours apart but the result is 2.
        return thisBegin / 86400000L - thatBegin / 86400000L
    }

}
