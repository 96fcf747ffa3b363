/*
 * Finds the festivals that fall on one date by rule: one from the lunar date of the next day, one
 * on the April solar-term day, and Sunday or Thursday holidays picked by week of the month.
 */
package lunar

import app.almanac.db2.Festival
import app.lunar.LunarCalendar
import java.util.Calendar

// Festivals whose date moves from year to year, so the festival table can't hold them
object FestivalCalendar {
    fun getFestivals(calendar: Calendar): List<Festival>? {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val result = ArrayList<Festival>()
        // A clone is moved, so the caller's calendar stays put; add rolls over months and years,
        // so December 31 checks January 1.
        val next = calendar.clone() as Calendar
        next.add(Calendar.DAY_OF_MONTH, 1)
        val nextLunar = LunarCalendar.toLunar(next[Calendar.YEAR], next[Calendar.MONTH], next[Calendar.DAY_OF_MONTH])
        if (nextLunar[1] == 1 && nextLunar[2] == 1 && nextLunar[3] == 0) result.add(festival("除夕", 1))
        if (month == Calendar.APRIL && LunarCalendar.getSolarTermDay(year, 6) == day) result.add(festival("清明节", 1))
        // Days 1 to 7 are week 1: May 10 gives (10 - 1) / 7 + 1 = 2, so a Sunday on that date is
        // the second Sunday.
        val weekInMonth = (day - 1) / 7 + 1
        val weekday = calendar[Calendar.DAY_OF_WEEK]
        if (month == Calendar.MAY && weekday == Calendar.SUNDAY && weekInMonth == 2) result.add(festival("母亲节", 2))
        if (month == Calendar.JUNE && weekday == Calendar.SUNDAY && weekInMonth == 3) result.add(festival("父亲节", 2))
        if (month == Calendar.NOVEMBER && weekday == Calendar.THURSDAY && weekInMonth == 4) result.add(festival("感恩节", 3))
        return result
    }

    private fun festival(name: String, level: Int) = Festival().apply {
        this.name = name
        this.shortName = name
        this.level = level
    }
}
