/*
 * Checks lunar calendar conversions in both directions, month labels for leap months and for big
 * or small months, sixty-cycle pillars for years and days, zodiac names, and seasonal day names:
 * solar terms, the nine-day periods from the winter solstice and the three fu periods. It is plain
 * JUnit without Robolectric. Gregorian dates go in as java.util.Calendar values, whose months
 * count from 0, and lunar months count from 1.
 */
package com.brarelor.xhwnl

import app.lunar.CalendarUtils
import app.lunar.LunarCalendar
import app.lunar.SeasonalDayHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

class LunarCalendarTest {
    /**
     * clear() drops the current time of day, so the Calendar holds only the date at midnight in
     * the default zone; m - 1 turns a 1-based month into Calendar's 0-based month.
     */
    private fun day(y: Int, m: Int, d: Int): Calendar = Calendar.getInstance().apply { clear(); set(y, m - 1, d) }

    @Test
    fun lunarDateAndBack() {
        assertArrayEquals(intArrayOf(2024, 1, 1, 0), LunarCalendar.toLunar(2024, Calendar.FEBRUARY, 10))
        assertEquals("正月初一", LunarCalendar.formatLunarDate(2024, Calendar.FEBRUARY, 10))
        // false asks for the regular first month, not a leap copy; the result must land back on
        // the Gregorian day converted above.
        val back = LunarCalendar.lunarToCalendar(2024, 1, 1, false)
        assertEquals(listOf(2024, Calendar.FEBRUARY, 10), listOf(back[Calendar.YEAR], back[Calendar.MONTH], back[Calendar.DAY_OF_MONTH]))
        // China time: its 1900 offset was local mean time, and the day still comes out right
        val zone = TimeZone.getDefault()
        // The default zone is changed only for this conversion and restored in finally, so later
        // tests keep the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            assertEquals(10, LunarCalendar.lunarToCalendar(2024, 1, 1, false)[Calendar.DAY_OF_MONTH])
        } finally {
            TimeZone.setDefault(zone)
        }
        assertEquals("腊月廿九", LunarCalendar.formatLunarDate(2024, Calendar.FEBRUARY, 8))
        // 小 and 大 mark a 29- or 30-day month; the 2017 label adds 闰 for the leap sixth month.
        assertEquals("正月小", CalendarUtils.getLunarMonthLabel(day(2024, 2, 10)))
        assertEquals("闰六月大", CalendarUtils.getLunarMonthLabel(day(2017, 8, 1)))
    }

    @Test
    fun leapMonthsUseTheFollowingYearsMarker() {
        // 2023 has a leap second month of 29 days, 2017 a leap sixth month of 30 days
        assertEquals("闰二月初一", LunarCalendar.formatLunarDate(2023, Calendar.MARCH, 22))
        // The month after a leap month gets its normal name and starts again at 初一.
        assertEquals("三月初一", LunarCalendar.formatLunarDate(2023, Calendar.APRIL, 20))
        assertEquals("闰六月三十", LunarCalendar.formatLunarDate(2017, Calendar.AUGUST, 21))
        assertEquals("七月初一", LunarCalendar.formatLunarDate(2017, Calendar.AUGUST, 22))
        // true selects the leap copy of the second month, which starts on the day labelled 闰二月初一
        // above.
        val leap = LunarCalendar.lunarToCalendar(2023, 2, 1, true)
        assertEquals(listOf(Calendar.MARCH, 22), listOf(leap[Calendar.MONTH], leap[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun ganZhiAndZodiac() {
        // The year pillar changes at the lunar new year: the day before it still gets 癸卯, even
        // though 立春 (checked below) came earlier that month.
        assertEquals("甲辰", LunarCalendar.getYearPillar(LunarCalendar.getSixtyCycleYear(2024, Calendar.MARCH, 1)))
        assertEquals("癸卯", LunarCalendar.getYearPillar(LunarCalendar.getSixtyCycleYear(2024, Calendar.FEBRUARY, 9)))
        assertEquals("龙", LunarCalendar.getZodiacName(2024))
        // 2024-02-10 is a 甲辰 day
        assertEquals("甲辰", LunarCalendar.getYearPillar(LunarCalendar.toSerialDay(2024, Calendar.FEBRUARY, 10) % 60))
    }

    @Test
    fun solarTermsShuJiuAndSanFu() {
        assertEquals("立春", SeasonalDayHelper.getSolarTermOfDay(day(2024, 2, 4)))
        assertEquals("冬至", SeasonalDayHelper.getSolarTermOfDay(day(2023, 12, 22)))
        // A day with no solar term gives an empty string, not null.
        assertEquals("", SeasonalDayHelper.getSolarTermOfDay(day(2024, 2, 5)))
        // Counting starts on the winter solstice day itself, and each period is nine days, so nine
        // days later (22 + 9 = 31) gives 二九.
        assertEquals("一九", SeasonalDayHelper.getShuJiuName(day(2023, 12, 22)))
        assertEquals("二九", SeasonalDayHelper.getShuJiuName(day(2023, 12, 31)))
        // The day after 二九 begins gets an empty string, so here a name marks the first day of a
        // period.
        assertEquals("", SeasonalDayHelper.getShuJiuName(day(2024, 1, 1)))
        // The fu periods start ten days apart here: 初伏, then 中伏 ten days later, then 末伏 twenty
        // days after that (15 + 10 = 25, then the 14th of the next month).
        assertEquals("初伏", SeasonalDayHelper.getFuName(day(2024, 7, 15)))
        assertEquals("中伏", SeasonalDayHelper.getFuName(day(2024, 7, 25)))
        assertEquals("末伏", SeasonalDayHelper.getFuName(day(2024, 8, 14)))
        // The day after 初伏 begins is not named.
        assertEquals("", SeasonalDayHelper.getFuName(day(2024, 7, 16)))
        // 末伏 begins on a different day in 2023, so the start is computed for each year.
        assertEquals("末伏", SeasonalDayHelper.getFuName(day(2023, 8, 10)))
    }
}
