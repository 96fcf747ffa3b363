/*
 * Finds traditional seasonal names for a date: its solar term, its place among nine nine-day
 * periods counted from term entry 21, and the three 伏 days counted from entries 9 and 12. Each
 * year's term list comes from SolarTermsProvider and is stored once in SOLAR_TERMS_CACHE, shared
 * by these lookups. Entries are read as month and day from the four characters that stop two
 * before their end, and daysBetween measures the date's distance from them.
 */
package app.lunar

import solarterm.SolarTermsProvider
import java.util.Calendar

object SeasonalDayHelper {
    @JvmField
    val NINE_NAMES = arrayOf("一九", "二九", "三九", "四九", "五九", "六九", "七九", "八九", "九九")
    /**
     * Keyed by Gregorian year; filled on first request and never evicted, so a null from the
     * provider also stays stored.
     */
    @JvmField
    val SOLAR_TERMS_CACHE = HashMap<Int, Array<String>>()

    /**
     * Counts days from cal1 to cal2 by day of year, adding 365 or 366 for each whole year between
     * them, so time of day is ignored. Example: 22 Dec 2023 (day 356) to 9 Jan 2024 (day 9) gives
     * 9 − 356 + 365 = 18.
     */
    fun daysBetween(cal1: Calendar, cal2: Calendar): Int {
        val dayOfYear = cal1.get(Calendar.DAY_OF_YEAR)
        val dayOfYear2 = cal2.get(Calendar.DAY_OF_YEAR)
        val year = cal1.get(Calendar.YEAR)
        val year2 = cal2.get(Calendar.YEAR)
        if (year != year2) {
            var days = 0
            for (tempYear in year until year2) {
                days += if ((tempYear % 4 == 0 && tempYear % 100 != 0) || tempYear % 400 == 0)
                    366
                else
                    365
            }
            return dayOfYear2 - dayOfYear + days
        }
        return dayOfYear2 - dayOfYear
    }

    fun getShuJiuName(cal: Calendar?): String {
        cal ?: return ""
        // January to June belong to the period that began the previous winter, so that year's
        // entry is used.
        val year = if (cal.get(Calendar.MONTH) < 6) {
            cal.get(Calendar.YEAR) - 1
        } else {
            cal.get(Calendar.YEAR)
        }

        if (!SOLAR_TERMS_CACHE.containsKey(year)) {
            SOLAR_TERMS_CACHE[year] = SolarTermsProvider.getSolarTerms(year)
        }

        val solarTerms = SOLAR_TERMS_CACHE[year]
        if (solarTerms != null && solarTerms.size > 21) {
            val desiredItem = solarTerms[21]
            try {
                // A short or non-numeric entry throws here and is caught below, giving empty text.
                val month = desiredItem.substring(desiredItem.length - 6, desiredItem.length - 4).toInt()
                val day = desiredItem.substring(desiredItem.length - 4, desiredItem.length - 2).toInt()
                val termCal = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month - 1)
                    set(Calendar.DAY_OF_MONTH, day)
                }
                val dayOffset = daysBetween(termCal, cal)
                val index = dayOffset / 9
                // Names only the first day of each period: offsets 0, 9, …, 72 map to indices 0–8,
                // so an offset of 18 gives 三九.
                if (dayOffset % 9 == 0 && dayOffset in 0..72) {
                    return NINE_NAMES[index]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    fun getFuName(cal: Calendar?): String {
        cal ?: return ""
        val year = cal.get(Calendar.YEAR)

        if (!SOLAR_TERMS_CACHE.containsKey(year)) {
            SOLAR_TERMS_CACHE[year] = SolarTermsProvider.getSolarTerms(year)
        }

        val solarTerms = SOLAR_TERMS_CACHE[year]
        if (solarTerms != null && solarTerms.size > 12) {
            val xiazhiEntry = solarTerms[9]
            val liqiuEntry = solarTerms[12]
            try {
                val xiaMonth = xiazhiEntry.substring(xiazhiEntry.length - 6, xiazhiEntry.length - 4).toInt()
                val xiaDay = xiazhiEntry.substring(xiazhiEntry.length - 4, xiazhiEntry.length - 2).toInt()

                // startOffset is the number of days from entry 9 to the next day whose stem index
                // is 6 (庚 in HEAVENLY_STEMS), or 0 if that day already has it. Example: index 3
                // gives 3, so 初伏 falls 23 days after the entry and 中伏 33.
                var stemIndex = LunarCalendar.getStemIndex(LunarCalendar.toSerialDay(year, xiaMonth - 1, xiaDay))
                val startOffset = if (stemIndex > 6) 16 - stemIndex else 6 - stemIndex

                val xiazhiCal = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, xiaMonth - 1)
                    set(Calendar.DAY_OF_MONTH, xiaDay)
                }

                val dayOffset = daysBetween(xiazhiCal, cal)
                if (dayOffset >= 0) {
                    if (dayOffset == startOffset + 20) return "初伏"
                    if (dayOffset == startOffset + 30) return "中伏"
                }

                val liqiuMonth = liqiuEntry.substring(liqiuEntry.length - 6, liqiuEntry.length - 4).toInt()
                val liqiuDay = liqiuEntry.substring(liqiuEntry.length - 4, liqiuEntry.length - 2).toInt()

                val liqiuCal = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, liqiuMonth - 1)
                    set(Calendar.DAY_OF_MONTH, liqiuDay)
                }

                val liqiuStem = LunarCalendar.getStemIndex(LunarCalendar.toSerialDay(year, liqiuMonth - 1, liqiuDay))
                // Here index 6 gives 10, so 末伏 is the first stem-6 day strictly after entry 12,
                // never entry 12 itself.
                val endOffset = if (liqiuStem >= 6) 10 - (liqiuStem - 6) else 6 - liqiuStem
                val liqiuDayOffset = daysBetween(liqiuCal, cal)
                if (liqiuDayOffset >= 0 && liqiuDayOffset == endOffset) return "末伏"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    fun getSolarTermOfDate(year: Int, month: Int, day: Int): String {
        if (!SOLAR_TERMS_CACHE.containsKey(year)) {
            SOLAR_TERMS_CACHE[year] = SolarTermsProvider.getSolarTerms(year)
        }
        val terms = SOLAR_TERMS_CACHE[year]!!
        // Entries are matched by a yyyyMMdd tag, and the entry with the tag removed is returned as
        // the term name. Example: year 2024, month 3, day 5 looks for 20240305.
        val dateTag = "$year${padDate(month, day)}"
        for (item in terms) {
            if (item.contains(dateTag)) {
                return item.replace(dateTag, "")
            }
        }
        return ""
    }

    fun getSolarTermOfDay(cal: Calendar?): String {
        cal ?: return ""
        // Calendar months are zero-based, so one is added before the tag is built.
        return getSolarTermOfDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Zero-pads both to two digits: (3, 7) gives 0307.
     */
    fun padDate(month: Int, day: Int): String {
        val m = if (month >= 10) "$month" else "0$month"
        val d = if (day >= 10) "$day" else "0$day"
        return m + d
    }
}
