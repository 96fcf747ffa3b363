/*
 * Exercises four custom widgets on their own, each sized exactly through layOut before it is
 * touched or drawn. The number wheel is dragged by synthetic touches, and the tab selector is
 * clicked. The progress ring is drawn into a canvas that records arc sweeps, and the hour strip is
 * filled from three parallel arrays. Listeners append what they receive to lists, so both the
 * values and their order can be asserted.
 */
package com.brarelor.xhwnl.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brarelor.lib_base.R
import com.brarelor.lib_base.weight.AlmanacHourView
import com.brarelor.lib_base.weight.MyProgressBar
import com.brarelor.lib_base.weight.timepicker.TabSelectorView
import com.brarelor.lib_base.weight.timepicker.TinyNumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timepicker.NumberItem

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun layOut(view: View, w: Int, h: Int) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
    }

    @Test
    fun wheelPickerScrollsAndReportsThePickedValue() {
        val picker = TinyNumberPicker<NumberItem>(context)
        picker.setMinValue(0)
        picker.setMaxValue(11)
        // Values 0 to 11 carry the labels 1月 to 12月, so value 2 is 3月.
        picker.setDisplayedValues((0..11).map { NumberItem("${it + 1}月", it) })
        val picked = mutableListOf<String>()
        picker.setOnValueChangedListener(object : TinyNumberPicker.OnValueChangeListener<NumberItem> {
            override fun onValueChange(picker: TinyNumberPicker<*>, oldVal: NumberItem, newVal: NumberItem) { picked += newVal.data }
        })
        android.widget.FrameLayout(context).addView(picker)
        layOut(picker, 300, 500)

        // a slow drag upward by a little more than two rows
        val row = 100f
        var t = SystemClock.uptimeMillis()
        var y = 250f
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150f, y, 0))
        // Twenty-three moves of 10 px, each 1000 ms apart, carry the finger from 250 to 20, a
        // total of 230 px. That is slow enough that the release should not fling.
        repeat(23) {
            y -= 10f; t += 1000
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150f, y, 0))
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 150f, y, 0))
        // 230 px is more than two 100 px rows, so the wheel settles two items on. The listener
        // sees each step, 2月 then 3月.
        assertTrue(250f - y > 2 * row)
        assertEquals(2, picker.getValue())
        assertEquals("3月", picker.getCurrentValue()!!.data)
        assertEquals(listOf("2月", "3月"), picked)
    }

    @Test
    fun tabSelectorSwitchesTabs() {
        val tabs = TabSelectorView(context)
        tabs.setTabArray(mutableListOf("公历", "农历"))
        val selected = mutableListOf<Int>()
        tabs.setOnTabSelectedListener(object : TabSelectorView.OnTabSelectedListener {
            override fun onTabSelected(position: Int) { selected += position }
        })
        assertEquals(2, tabs.childCount)
        assertEquals("农历", (tabs.getChildAt(1) as TextView).text.toString())
        tabs.getChildAt(1).performClick()
        assertEquals(listOf(1), selected)
        // The selected tab's text turns white while the other tab keeps the primary colour.
        assertEquals(android.graphics.Color.WHITE, (tabs.getChildAt(1) as TextView).currentTextColor)
        assertEquals(ContextCompat.getColor(context, R.color.color_primary), (tabs.getChildAt(0) as TextView).currentTextColor)
    }

    @Test
    fun progressRingDrawsTheShareOfItsValue() {
        val bar = MyProgressBar(context)
        bar.setProgress(25f)
        layOut(bar, 200, 200)
        val sweeps = mutableListOf<Float>()
        bar.draw(object : Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) { sweeps += sweepAngle }
        })
        // The first arc is the full 360° track. The second is 25 out of a maximum of 100, so 0.25
        // × 360 = 90°.
        assertEquals(listOf(360f, 90f), sweeps)
        bar.setProgress(250f) // clamped to the maximum
        sweeps.clear()
        bar.draw(object : Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) { sweeps += sweepAngle }
        })
        // Progress 250 is held at the maximum, so the last sweep is the full circle.
        assertEquals(360f, sweeps.last())
    }

    @Test
    fun hourStripShowsTheHoursAndMarksTheCurrentOne() {
        val strip = AlmanacHourView(context)
        val stems = arrayOf("甲", "乙", "丙")
        val branches = arrayOf("子", "丑", "寅")
        val luck = arrayOf("吉", "凶", "吉")
        // The three arrays are read index by index, giving one child per hour, and index 1 marks
        // the current hour.
        strip.setHours(stems, branches, luck, 1)
        assertEquals(3, strip.childCount)
        val middle = strip.getChildAt(1)
        assertEquals("乙", middle.findViewById<TextView>(R.id.tv_celestialStem).text.toString())
        assertEquals("丑", middle.findViewById<TextView>(R.id.tv_earthlyBranch).text.toString())
        assertEquals("凶", middle.findViewById<TextView>(R.id.tv_hour_hate).text.toString())
        // Only the current hour's luck text takes the primary colour; the others keep text_black.
        assertEquals(ContextCompat.getColor(context, R.color.color_primary), middle.findViewById<TextView>(R.id.tv_hour_hate).currentTextColor)
        assertEquals(ContextCompat.getColor(context, R.color.text_black), strip.getChildAt(0).findViewById<TextView>(R.id.tv_hour_hate).currentTextColor)
    }
}
