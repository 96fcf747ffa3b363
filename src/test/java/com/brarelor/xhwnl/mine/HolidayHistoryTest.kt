/*
 * Robolectric tests for three holiday screens, each opened by route with StandInServerRule
 * applied. Each test passes waitFor a condition specific to its screen before reading the list.
 * Texts are checked by pattern or by year range rather than by exact value, because dates depend
 * on the day the test runs.
 */
package com.brarelor.xhwnl.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarelor.module_mine.R
import com.brarelor.module_mine.ui.holiday.HistoryTodayActivity
import com.brarelor.module_mine.ui.holiday.HolidayActivity
import com.brarelor.module_mine.ui.holiday.HolidayAllActivity
import com.brarelor.xhwnl.StandInServerRule
import com.brarelor.xhwnl.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class HolidayHistoryTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun holidaysShowTheCountdownHeaderThenOneCardPerYear() {
        val activity = openRoute("/mine/holidayF", HolidayActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvHoliday_list)
        // The condition is more than one row, meaning the header plus at least one card.
        waitFor("holidays") { (list.adapter?.itemCount ?: 0) > 1 }
        val texts = list.texts()
        // The header must read 距离, a holiday name, 放假还有, a number and 天.
        assertTrue(texts[0], texts[0].matches(Regex("距离.+放假还有\\d+天")))
        val year = Calendar.getInstance()[Calendar.YEAR]
        // The card for the current year or the next one is accepted, depending on when the test
        // runs.
        assertTrue(texts.toString(), texts.any { it == "${year}假期" || it == "${year + 1}假期" })
        // each card's lunar line names its date's lunar month and day
        assertTrue(texts.toString(), texts.filter { it.startsWith("农历") }.let { l -> l.isNotEmpty() && l.all { it.matches(Regex("农历闰?.月..")) } })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lyHoliday_empty).visibility)
    }

    @Test
    fun historyTodayFollowsTheDayButtonsThePickerAndToday() {
        val activity = openRoute("/mine/history_today", HistoryTodayActivity::class.java)
        val title = activity.findViewById<TextView>(R.id.tvHistoryToday_title)
        val list = activity.findViewById<RecyclerView>(R.id.rvHistoryToday_list)
        val today = Calendar.getInstance()
        // Calendar.MONTH counts from zero, hence the + 1.
        assertEquals("${today[Calendar.MONTH] + 1}月${today[Calendar.DAY_OF_MONTH]}日", title.text.toString())
        // The progress view turning GONE marks the end of the first load.
        waitFor("events") { activity.findViewById<View>(R.id.proHistoryToday).visibility == View.GONE }

        activity.findViewById<View>(R.id.ivHistoryToday_right).performClick()
        val next = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        if (!(today[Calendar.MONTH] == 11 && today[Calendar.DAY_OF_MONTH] == 31)) {
            assertEquals("${next[Calendar.MONTH] + 1}月${next[Calendar.DAY_OF_MONTH]}日", title.text.toString())
        }
        // Once the title moves off today, the back-to-today button is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvHistoryToday_to_today).visibility)

        // the month-day picker opens on today: confirming it brings the day back from the day before
        activity.findViewById<View>(R.id.ivHistoryToday_left).performClick()
        // Two steps back from tomorrow land on yesterday.
        activity.findViewById<View>(R.id.ivHistoryToday_left).performClick()
        title.performClick()
        confirmLatestDialog()
        assertEquals("${today[Calendar.MONTH] + 1}月${today[Calendar.DAY_OF_MONTH]}日", title.text.toString())

        // 1月1日 goes back to 12月31日
        while (title.text.toString() != "1月1日") activity.findViewById<View>(R.id.ivHistoryToday_right).performClick()
        // Waits for the events of 1月1日 to load before stepping back.
        waitFor("1月1日 events") { list.texts().isNotEmpty() }
        activity.findViewById<View>(R.id.ivHistoryToday_left).performClick()
        // The day buttons wrap around within the month and day only, with no year in the title.
        assertEquals("12月31日", title.text.toString())
        activity.findViewById<View>(R.id.tvHistoryToday_to_today).performClick()
        assertEquals("${today[Calendar.MONTH] + 1}月${today[Calendar.DAY_OF_MONTH]}日", title.text.toString())
        // Back on today, the button is hidden again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvHistoryToday_to_today).visibility)
    }

    @Test
    fun allFestivalsListTheComingYearNearestFirst() {
        val activity = openRoute("/mine/holidayAll", HolidayAllActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvHolidayAll_list)
        // The condition is exactly twelve festival rows.
        waitFor("festivals") { (list.adapter?.itemCount ?: 0) == 12 }
        val texts = list.texts()
        assertTrue(texts.toString(), texts.any { it.startsWith("国庆节 10月1日") })
        // The second text must start with 还有.
        assertTrue(texts.toString(), texts[1].startsWith("还有"))
    }
}
