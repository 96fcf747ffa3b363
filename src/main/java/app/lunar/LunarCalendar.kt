/*
 * Converts between Gregorian and Chinese lunar dates and formats lunar months, days, stems,
 * branches, zodiac animals and solar terms as Chinese text. Month and year lengths are read from
 * bit fields of LunarDataTable.yearData(), indexed by year minus 1900 after clampYear limits the
 * year to 1900–2099. toLunar and lunarToCalendar both count days from 31 January 1900 through
 * those lengths. Gregorian months passed in are zero-based, as in java.util.Calendar, while lunar
 * months are one-based. Solar-term days come from LunarDataTable.yearMap() when it holds 24
 * entries for the year, otherwise from a mean-tropical-year estimate.
 */
package app.lunar

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.floor
import kotlin.math.roundToInt

object LunarCalendar {
    @JvmField
    val DAYS_IN_MONTH = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    @JvmField
    val HEAVENLY_STEMS = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")
    @JvmField
    val EARTHLY_BRANCHES = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")
    @JvmField
    val ZODIAC_ANIMALS = arrayOf("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪")
    @JvmField
    val SOLAR_TERM_NAMES = arrayOf(
        "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
        "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑",
        "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"
    )
    /**
     * Offsets in minutes of each term from term 0, in SOLAR_TERM_NAMES order; getSolarTermMillis
     * multiplies them by 60000.
     */
    @JvmField
    val SOLAR_TERM_MINUTES = intArrayOf(
        0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693,
        263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758
    )
    @JvmField
    val CHINESE_DIGITS = arrayOf("日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十")
    /**
     * Tens prefix picked by day / 10, so days 1–9 get 初, 11–19 get 十 and 21–29 get 廿.
     */
    @JvmField
    val DAY_PREFIXES = arrayOf("初", "十", "廿", "卅", "□")
    @JvmField
    val CHINESE_MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    // Returns lunar year, month, day and a leap-month flag (1 = leap).
    fun toLunar(year: Int, month: Int, day: Int): IntArray {
        val result = IntArray(4)
        // Whole days from 31 January 1900 to the date, both at UTC midnight; day 0 becomes lunar
        // 1900, month 1, day 1. Example: 1 February 1900 gives 1, which ends as day 2.
        var remainingDays = ((toUtcMillis(year, month, day) - toUtcMillis(1900, 0, 31)) / 86400000.0).roundToInt()
        var isLeap = false
        var days = 0
        var lunarYear = 1900

        // Subtracts whole lunar years until the count is used up; the year that overshoots is
        // added back just below, leaving remainingDays as the offset into result[0].
        while (lunarYear < 2100 && remainingDays > 0) {
            days = getLunarYearDays(lunarYear)
            remainingDays -= days
            lunarYear++
        }
        if (remainingDays < 0) {
            remainingDays += days
            lunarYear--
        }
        result[0] = lunarYear
        val leapMonth = getLeapMonth(result[0])
        var monthDays = days

        var lunarMonth = 1
        var observerLeap = false
        while (lunarMonth < 13 && remainingDays > 0) {
            // On first reaching the month after the leap month, the loop steps back and subtracts
            // the leap month itself, so the leap month follows the regular month of the same
            // number. Example: leap month 4 is counted as 1, 2, 3, 4, leap 4, 5.
            if (leapMonth > 0 && lunarMonth == leapMonth + 1 && !observerLeap) {
                lunarMonth--
                monthDays = getLeapMonthDays(result[0])
                observerLeap = true
            } else {
                monthDays = getLunarMonthDays(result[0], lunarMonth)
            }
            // The flag stays set only while the leap month is the last one subtracted; it clears
            // as soon as the next regular month is counted.
            if (observerLeap && lunarMonth == leapMonth + 1) {
                observerLeap = false
            }
            remainingDays -= monthDays
            lunarMonth++
        }
        // A remainder of exactly 0 means day 1 of the next month; if that next month is the leap
        // month, the month steps back and is marked leap.
        if (remainingDays == 0 && leapMonth > 0 && lunarMonth == leapMonth + 1) {
            if (!observerLeap) {
                lunarMonth--
                isLeap = true
            }
        } else {
            isLeap = observerLeap
        }
        // A negative count means the last month subtracted contains the date, so its length is
        // added back and the month steps back to it.
        if (remainingDays < 0) {
            remainingDays += monthDays
            lunarMonth--
        }
        result[1] = lunarMonth
        // Day is one-based, so a remainder of 0 is day 1.
        result[2] = remainingDays + 1
        result[3] = if (isLeap) 1 else 0
        return result
    }

    fun formatLunarDate(year: Int, month: Int, day: Int): String {
        return formatLunarArray(toLunar(year, month, day))
    }

    /**
     * Inverse of toLunar: sums lunar year and month lengths from 1900 to the target date, then
     * adds that many days to 31 January 1900 in the default time zone.
     */
    fun lunarToCalendar(year: Int, month: Int, day: Int, isLeap: Boolean): Calendar {
        var offset = 0
        for (y in 1900 until year) {
            offset += getLunarYearDays(y)
        }
        for (m in 1 until month) {
            if (m == getLeapMonth(year)) {
                offset += getLeapMonthDays(year)
            }
            offset += getLunarMonthDays(year, m)
        }
        // A leap date lies after the regular month of the same number, so that month's length is
        // added as well.
        if (isLeap) {
            offset += getLunarMonthDays(year, maxOf(month, 1))
        }
        offset += day - 1
        return Calendar.getInstance().apply {
            set(1900, 0, 31, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DATE, offset)
        }
    }

    /**
     * Example: 21 gives 廿 (21 / 10 = 2) plus 一; multiples of ten are spelled out because
     * CHINESE_DIGITS[0] is 日.
     */
    fun formatLunarDay(day: Int): String {
        return when {
            day < 0 -> ""
            day == 10 -> "初十"
            day == 20 -> "二十"
            day == 30 -> "三十"
            else -> DAY_PREFIXES[floor(day / 10.0).toInt() % 5] + CHINESE_DIGITS[day % 10]
        }
    }

    fun formatLunarMonth(month: Int, isLeap: Boolean): String {
        return if (month < 1) "" else "${if (isLeap) "闰" else ""}${CHINESE_MONTH_NAMES[(month - 1) % 12]}月"
    }

    fun getStemName(index: Int): String = HEAVENLY_STEMS[if (index < 0) 0 else index % 10]

    fun getZodiacName(year: Int): String = ZODIAC_ANIMALS[getZodiacIndex(year)]

    // Day count used for the stem cycle of a given date.
    fun toSerialDay(year: Int, month: Int, day: Int): Int {
        return (toUtcMillis(year, month, day) / 86400000L + 25567 + 10).toInt()
    }

    /**
     * Example: year 2024 gives 2025 % 5 = 0, so base 5, and monthIndex 3 returns 48 + 2 = 50.
     */
    fun getMonthPillarIndex(year: Int, monthIndex: Int): Int {
        val base = ((year + 1) % 5).takeIf { it > 0 } ?: 5
        return (base - 1) * 12 + (monthIndex + 1) / 2
    }

    fun getStemIndex(year: Int): Int = (if (year < 0) 0 else year) % 10

    /**
     * month is zero-based, so month * 2 is the first of that month's two terms; on or after that
     * day the count moves one higher. Example: 1900, month 1 gives 13 before the term day and 14
     * from it.
     */
    fun getMonthIndexSince1900(year: Int, month: Int, day: Int): Int {
        val termDay = getSolarTermDay(year, month * 2)
        val base = (year - 1900) * 12 + month
        return if (day >= termDay) base + 13 else base + 12
    }

    fun getYearPillar(year: Int): String {
        val index = if (year < 0) 0 else year
        return HEAVENLY_STEMS[index % 10] + EARTHLY_BRANCHES[index % 12]
    }

    /**
     * Example: a date in lunar year 2024 gives 160.
     */
    fun getSixtyCycleYear(year: Int, month: Int, day: Int): Int {
        val lunarYear = toLunar(year, month, day)[0]
        return lunarYear + 36 - 1900
    }

    fun getLunarMonthDays(year: Int, month: Int): Int {
        val clampedYear = clampYear(year)
        // Month m is bit 65536 shr m of the year's entry, month 1 at 0x8000 and month 12 at 0x10;
        // a set bit means 30 days.
        return if ((LunarDataTable.yearData()[clampedYear - 1900] and (65536 shr month)) > 0) 30 else 29
    }

    /**
     * month is zero-based: 1 is February, using the Gregorian leap rule; other indices wrap mod 12
     * and negatives read January.
     */
    fun getDaysInMonth(year: Int, month: Int): Int {
        if (month == 1) {
            return if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28
        }
        val index = if (month < 0) 0 else month
        return DAYS_IN_MONTH[index % DAYS_IN_MONTH.size]
    }

    fun getLunarYearDays(year: Int): Int {
        val clampedYear = clampYear(year)
        val data = LunarDataTable.yearData()
        // Starts from twelve 29-day months (348), adds one for each set month bit from 0x8000 down
        // to 0x10, then adds the leap month's length.
        var days = 348
        var mask = 0x8000
        while (mask > 8) {
            if ((data[clampedYear - 1900] and mask) > 0) {
                days++
            }
            mask = mask shr 1
        }
        return days + getLeapMonthDays(clampedYear)
    }

    fun getBranchName(index: Int): String = EARTHLY_BRANCHES[if (index < 0) 0 else index % 12]

    fun getLeapMonthDays(year: Int): Int {
        val clampedYear = clampYear(year)
        return if (getLeapMonth(clampedYear) > 0) {
            val data = LunarDataTable.yearData()
            // The length of the leap month is stored in the following year's entry.
            if ((data[clampedYear - 1899] and 0xF) == 15) 30 else 29
        } else {
            0
        }
    }

    fun getLeapMonth(year: Int): Int {
        val clampedYear = clampYear(year)
        // The low four bits hold the leap month number; both 15 and 0 mean none and come back as
        // 0.
        val value = LunarDataTable.yearData()[clampedYear - 1900] and 0xF
        return if (value == 15) 0 else value
    }

    fun formatLunarArray(lunar: IntArray?): String {
        // Missing, short or month-less arrays give empty text; otherwise the text matches
        // formatLunarMonth followed by formatLunarDay.
        if (lunar == null || lunar.size < 4 || lunar[1] < 1) {
            return ""
        }

        return if (lunar[3] == 1) {
            "闰${CHINESE_MONTH_NAMES[(lunar[1] - 1) % 12]}月${formatLunarDay(lunar[2])}"
        } else {
            "${CHINESE_MONTH_NAMES[(lunar[1] - 1) % 12]}月${formatLunarDay(lunar[2])}"
        }
    }

    /**
     * monthIndex is a zero-based Gregorian month holding terms 2m and 2m+1; a name comes back only
     * when day is exactly one of their days.
     */
    fun getSolarTermName(year: Int, monthIndex: Int, day: Int): String {
        if (monthIndex < 0 || monthIndex >= 12) {
            return ""
        }

        val firstTermIndex = monthIndex * 2
        if (getSolarTermDay(year, firstTermIndex) == day) {
            return SOLAR_TERM_NAMES[firstTermIndex]
        }

        val secondTermIndex = firstTermIndex + 1
        return if (getSolarTermDay(year, secondTermIndex) == day) {
            SOLAR_TERM_NAMES[secondTermIndex]
        } else {
            ""
        }
    }

    fun getZodiacIndex(year: Int): Int {
        // Years below 4 count as 4, giving index 0. Example: 2024 gives 2020 % 12 = 4, which is 龙.
        val normalized = (if (year < 4) 4 else year) - 4
        return normalized % 12
    }

    // Uses tabulated days when present, otherwise computes from the mean tropical year.
    fun getSolarTermDay(year: Int, monthIndex: Int): Int {
        // An override is used only when it has exactly 24 entries; any other size falls through to
        // the estimate.
        LunarDataTable.yearMap()["y$year"]?.let { customDays ->
            if (customDays.size == 24) {
                return customDays[monthIndex]
            }
        }

        // The day is read in UTC because getSolarTermMillis places the local date in UTC fields.
        return GregorianCalendar(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = getSolarTermMillis(year, monthIndex)
        }.get(Calendar.DAY_OF_MONTH)
    }

    // The term's moment by the mean tropical year; its UTC fields are the local date and time
    fun getSolarTermMillis(year: Int, index: Int): Long =
        ((year - 1900) * 3.15569259747E10 + SOLAR_TERM_MINUTES[index] * 60000L).toLong() + toUtcMillis(1900, 0, 6, 2, 5, 0)

    /**
     * Setting the UTC zone before the fields makes the result independent of the device's time
     * zone.
     */
    fun toUtcMillis(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0, second: Int = 0): Long {
        return GregorianCalendar().apply {
            timeZone = TimeZone.getTimeZone("UTC")
            set(year, month, day, hour, minute, second)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * Keeps yearData lookups at indices 0 to 199.
     */
    fun clampYear(year: Int): Int = when {
        year < 1900 -> 1900
        year > 2099 -> 2099
        else -> year
    }
}
