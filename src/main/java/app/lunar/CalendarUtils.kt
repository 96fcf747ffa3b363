package app.lunar

import com.brarelor.lib_base.core.WnlCalendar
import java.util.Calendar

object CalendarUtils {
    // Lunar month of the date with its size, e.g. "正月大" (30 days) or "闰四月小" (29 days)
    fun getLunarMonthLabel(calendar: Calendar): String? {
        val lunar = LunarCalendar.toLunar(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        if (lunar[1] < 1) return null
        val days = if (lunar[3] == 1) LunarCalendar.getLeapMonthDays(lunar[0]) else LunarCalendar.getLunarMonthDays(lunar[0], lunar[1])
        return LunarCalendar.formatLunarMonth(lunar[1], lunar[3] == 1) + if (days == 30) "大" else "小"
    }

    // Weekday label of the date, e.g. "星期一"
    fun getWeek(calendar: Calendar): String {
        return WnlCalendar().also { it.calendar = calendar }.getWeekStr2()
    }
}
