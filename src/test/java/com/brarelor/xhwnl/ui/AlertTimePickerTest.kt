/*
 * Opens the date picker dialog twice under Robolectric. The first time it confirms the preset
 * solar date unchanged. The second time it switches to the lunar tab and moves the day wheel
 * before confirming. The listener appends every confirmed result, so each check reads the last
 * entry. After each positive-button click the main looper is idled, so work posted by the click
 * has run before the asserts.
 */
package com.brarelor.xhwnl.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.brarelor.lib_base.weight.timepicker.AlertTimePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import android.os.Looper
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertTimePickerTest {
    @Test
    fun lunarPickReportsTheSolarDateAndTheLunarText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = AlertTimePicker(activity, AlertTimePicker.PickerType.YEAR_MONTH_DAY)
        val results = mutableListOf<AlertTimePicker.PickResult>()
        picker.setListener(object : AlertTimePicker.TimePickerListener {
            override fun onConfirm(picker: AlertTimePicker?, result: AlertTimePicker.PickResult?) { results += result!! }
            override fun onCancel(picker: AlertTimePicker?) {}
            override fun onDismiss(picker: AlertTimePicker?) {}
        })
        picker.setDateFromCalendar(Calendar.getInstance().apply { clear(); set(2024, Calendar.FEBRUARY, 10) })
        picker.show()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2024年02月10日", results.last().text)
        assertEquals(AlertTimePicker.CalendarType2.SOLAR, results.last().type)

        // The second show is expected to bring back the dialog captured after the first show,
        // since that dialog's buttons are clicked again.
        picker.show()
        picker.tabs.getChildAt(1).performClick() // 农历: 正月初一
        picker.dayPicker.setValue(14) // 正月十五
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val lunar = results.last()
        assertEquals(AlertTimePicker.CalendarType2.LUNAR, lunar.type)
        assertEquals("2024年正月十五", lunar.text)
        // The lunar tab opens on 正月初一, which is 10 February 2024. Wheel value 14 is 正月十五, 14 days
        // later, so the solar date is 24 February. The month is the zero-based Calendar.FEBRUARY.
        assertEquals(listOf(2024, Calendar.FEBRUARY, 24), listOf(lunar.year, lunar.month, lunar.day))
    }
}
