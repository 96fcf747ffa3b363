/*
 * Drives the fortune tab's profile form through three paths: a first visit with an empty profile,
 * editing a saved profile, and saving with an empty name or no birth date. Each test writes the
 * person store with savePerson, opens the tab and polls with waitUntil, because store writes and
 * reads finish off the main thread. It then reads the store back through person(), and reads the
 * derived sign through the KEY_CONSTELLATION state of the EventBus.
 */
package com.brarelor.xhwnl.fortune

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RadioButton
import app.proto.UserDataStore
import com.brarelor.module_fortune.R
import com.brarelor.xhwnl.TestApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import share.state.EventBus
import share.state.FortuneEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FortuneTabTest {
    /**
     * Reads the current stored profile once, blocking until the store's data flow emits its first
     * value.
     */
    private fun person() = runBlocking { UserDataStore.getStore(RuntimeEnvironment.getApplication())!!.data.first() }

    /**
     * Returns the sign the tab publishes; the tests compare it with FortuneEvent.Success carrying
     * the sign's name.
     */
    private fun sign() = EventBus.mutableState("KEY_CONSTELLATION").value

    @Test
    fun firstVisitFormSavesTheProfileAndShowsTheSignOfTheBirthDate() {
        // An empty name, sex and date make the tab open on the form rather than on the summary.
        savePerson("", "", "")
        val activity = openFortuneTab()
        waitUntil("profile form") { activity.shown(R.id.linear_edit) }
        assertFalse(activity.shown(R.id.fortune_summary))

        activity.findViewById<EditText>(R.id.et_user_name).setText("李四")
        activity.findViewById<RadioButton>(R.id.rb_woman).isChecked = true
        activity.findViewById<android.view.View>(R.id.fortune_birth_date).performClick()
        // The date field opens a DatePickerDialog after a looper pass, so the latest dialog is
        // polled for before it is used.
        waitUntil("date picker") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months start at zero, so AUGUST with day 30 gives the text 1990年08月30日 in the
        // yyyy年MM月dd日 pattern the field shows.
        picker.updateDate(1990, Calendar.AUGUST, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("picked date") { activity.text(R.id.fortune_birth_date) == "1990年08月30日" }

        activity.findViewById<android.view.View>(R.id.fortune_confirm).performClick()
        waitUntil("saved profile") { person().name == "李四" }
        assertEquals(listOf("李四", "女", "1990年08月30日"), person().let { listOf(it.name, it.sex, it.date) })
        // The test relies on 30 August giving 处女座, which the tab must publish once it reads the
        // saved profile back.
        waitUntil("summary") { activity.shown(R.id.fortune_summary) && sign() == FortuneEvent.Success("处女座") }
        assertFalse(activity.shown(R.id.linear_edit))
        assertEquals("李四", activity.text(R.id.tv_user_name))
        assertEquals("1990年08月30日", activity.text(R.id.tv_user_date))
    }

    @Test
    fun editBringsTheFormBackWithTheSavedValues() {
        // A saved profile opens straight on the summary, and 5 January is expected to give 摩羯座.
        savePerson("王五", "男", "1988年01月05日")
        val activity = openFortuneTab()
        waitUntil("summary") { activity.shown(R.id.fortune_summary) && activity.text(R.id.tv_user_name) == "王五" }
        assertEquals(FortuneEvent.Success("摩羯座"), sign())

        // Tapping the summary switches to the form, filled from the store.
        activity.findViewById<android.view.View>(R.id.fortune_summary).performClick()
        waitUntil("form") { activity.shown(R.id.linear_edit) }
        assertFalse(activity.shown(R.id.fortune_summary))
        assertEquals("王五", activity.text(R.id.et_user_name))
        assertEquals("1988年01月05日", activity.text(R.id.fortune_birth_date))
        assertTrue(activity.findViewById<RadioButton>(R.id.rb_man).isChecked)
        // a woman's profile comes back with 女 checked
        savePerson("李梅", "女", "1985年07月28日")
        // The open form follows the store, so this write refills it without reopening the tab.
        waitUntil("女 checked") { activity.findViewById<RadioButton>(R.id.rb_woman).isChecked }
    }

    @Test
    fun emptyNameKeepsTheFormAndNoBirthDateCountsAsToday() {
        savePerson("", "", "")
        val activity = openFortuneTab()
        waitUntil("profile form") { activity.shown(R.id.linear_edit) }
        // The form's default birth date is today, formatted here in the same pattern with a
        // Chinese locale.
        val today = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE).format(Calendar.getInstance().time)
        assertEquals(today, activity.text(R.id.fortune_birth_date))

        // an empty name is stored as no profile: the tab opens on the form again
        activity.findViewById<android.view.View>(R.id.fortune_confirm).performClick()
        // Confirming with an empty name still writes the default date, so the wait keys on the
        // date rather than the name.
        waitUntil("stored") { person().date == today }
        assertEquals("", person().name)
        // A second tab instance reads the stored empty name and so opens on the form again.
        val again = openFortuneTab()
        waitUntil("form again") { again.shown(R.id.linear_edit) }
        assertFalse(again.shown(R.id.fortune_summary))

        // a profile without a birth date takes today's sign
        savePerson("赵六", "男", "")
        // ConstellationHelper applied to the current calendar gives the sign expected for a
        // profile with an empty date.
        val todaySign = app.common.ConstellationHelper.getConstellation(Calendar.getInstance())
        // The tab that is already open reacts to the store write without being reopened.
        waitUntil("summary") { again.shown(R.id.fortune_summary) && again.text(R.id.tv_user_name) == "赵六" }
        assertEquals(FortuneEvent.Success(todaySign), sign())
    }
}
