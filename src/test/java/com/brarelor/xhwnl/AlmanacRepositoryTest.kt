/*
 * Robolectric tests of the shared AlmanacRepository against its data for fixed dates around the
 * 2024 Spring Festival, plus a keyword search over the next 60 days. They check the lunar text,
 * the day data and festivals, and the twelve periods of a day. They also check that a search by a
 * word from a yi text finds only days whose yi contains it.
 */
package com.brarelor.xhwnl

import almanac.AlmanacRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AlmanacRepositoryTest {
    private val repository = AlmanacRepository.getInstance()

    /**
     * m is one-based here and becomes Calendar's zero-based month; clear zeroes the time fields,
     * so each date starts at midnight.
     */
    private fun day(y: Int, m: Int, d: Int): Calendar = Calendar.getInstance().apply { clear(); set(y, m - 1, d) }

    @Test
    fun dayAlmanacFromTheDatabase() {
        val date = day(2024, 2, 10)
        assertEquals("正月初一", repository.getDateText(date))
        val data = repository.getDayAlmanac(date)!!
        assertFalse(data.almanac!!.yi.isNullOrEmpty())
        assertFalse(data.almanac!!.ji.isNullOrEmpty())
        val detail = data.dayAlmanac!!
        assertNotNull(detail.festival!!.jsyq)
        assertEquals(12, detail.avoidList!!.size)
        assertEquals("甲辰", data.lunarDate!!.lunarDayName)
        assertEquals("龙", data.lunarDate!!.zodiacName)
        assertTrue(data.festivals!!.any { it.name!!.contains("春节") })
        assertTrue(repository.getDayEvents(day(2024, 2, 9))!!.any { it.name == "除夕" })
        assertTrue(repository.getDayEvents(day(2024, 10, 1))!!.any { it.name!!.contains("国庆") })
        assertTrue(repository.getDayAlmanacDetail(date)!!.festivals!!.all { !it.content.isNullOrEmpty() })
    }

    @Test
    fun hourList() {
        val hours = repository.getHourlyList(day(2024, 2, 10))!!
        assertEquals(12, hours.size)
        // The first of the twelve periods runs from 23:00 to 00:59, crossing midnight.
        assertEquals("23:00", hours[0].startTime)
        assertEquals("00:59", hours[0].endTime)
        assertTrue(hours.all { it.zodiac != null && it.name!!.endsWith("时") })
        assertEquals("甲子时", hours[0].name)
    }

    @Test
    fun searchDaysByYiJiKeyword() {
        val start = Calendar.getInstance()
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 60) }
        // The keyword is the first space-separated word of the current hour's yi text, so the
        // search depends on the day the test runs.
        val keyword = repository.getHourInfo(start)!!.yi!!.split(" ").first()
        val found = repository.searchDaysByKeyword(start, end, keyword, true)!!
        assertTrue(found.isNotEmpty())
        assertTrue(found.all { it.source!!.yi!!.contains(keyword) })
        // A word found nowhere in the data must give an empty list, not null, when the last
        // argument is false.
        assertTrue(repository.searchDaysByKeyword(start, end, "不在黄历里的词", false)!!.isEmpty())
    }
}
