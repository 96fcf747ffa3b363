/*
 * Builds the month calendar from the app layout at a fixed width and marks one rest day and one
 * working day. It then checks the text drawn for February 2024 and that taps on grid cells report
 * the picked day, also after paging to March. Drawing goes into a canvas that records strings.
 * Taps are placed by dividing the month view into a 7-by-6 grid of cells.
 */
package com.brarelor.xhwnl.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.brarelor.lib_base.weight.CustomMonthView
import com.brarelor.xhwnl.R
import com.brarelor.xhwnl.TestApplication
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class MonthCalendarTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Collects only strings passed to the drawText(String, x, y, Paint) overload; text drawn
     * through other overloads is not recorded.
     */
    private fun texts(view: View): List<String> {
        val drawn = mutableListOf<String>()
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { drawn += text }
        })
        return drawn
    }

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // Down and up at the same point 50 ms apart read as a click, well under the long-press
        // timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun monthShowsLunarTermsFestivalsAndMarksAndReportsThePickedDay() {
        val root = LayoutInflater.from(context).inflate(R.layout.item_calendar, null)
        val calendarView = root.findViewById<CalendarView>(R.id.calendarView)
        val monthView = calendarView.getChildAt(0)
        assertTrue(monthView is CustomMonthView)
        val picked = mutableListOf<Calendar>()
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) { if (isClick) picked += calendar!! }
        })
        calendarView.scrollToCalendar(2024, 2, 10, false, false)
        val rest = Calendar().apply { year = 2024; month = 2; day = 17; scheme = "休"; schemeColor = 0xFF3A8C1D.toInt() }
        val work = Calendar().apply { year = 2024; month = 2; day = 18; scheme = "班"; schemeColor = 0xFFC52C1F.toInt() }
        // Schemes are keyed by the day's toString, the yyyyMMdd form that the later asserts also
        // compare against, such as 20240217.
        calendarView.setSchemeDate(mapOf(rest.toString() to rest, work.toString() to work))
        // The height is left unspecified so the layout picks its own, and the cell height is later
        // derived from it.
        root.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, 700, root.measuredHeight)

        // February 2024 starts on a Thursday: the grid opens with 28 January .. 3 February
        val drawn = texts(monthView)
        assertTrue(drawn.containsAll(listOf("1", "29", "立春", "除夕", "春节", "初三", "休", "班")))
        assertTrue(drawn.contains("元宵节"))

        val cellW = monthView.width / 7f
        val cellH = monthView.height / 6f
        // Row 0 holds 28 January to 3 February, row 1 holds 4 to 10 February and row 2 holds 11 to
        // 17 February. Column 4.5 is the centre of the fifth cell, Thursday, so the tap lands on
        // the 15th.
        tap(monthView, 4.5f * cellW, 2.5f * cellH) // row 2, Thursday: 15 February
        assertEquals("20240215", picked.single().toString())

        calendarView.scrollToNext()
        assertEquals(3, calendarView.curMonth)
        tap(monthView, 5.5f * cellW, 0.5f * cellH) // March 2024 starts on a Friday
        assertEquals("20240301", picked.last().toString())
    }
}
