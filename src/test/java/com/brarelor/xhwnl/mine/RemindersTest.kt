/*
 * Tests the reminder screens: adding a birthday, the grouped reminder list, and the detail page
 * that edits or deletes a reminder. State lives in two places: the process-wide reminder database,
 * reached through the lunarDao, and the calendar content provider. Robolectric's
 * ShadowContentResolver stands in for the provider; it records inserts and deletes and answers
 * queries with cursors set by the test. The @Before step grants calendar permissions, makes the
 * calendars query return one calendar with _id 7, and empties the reminder table, so every test
 * starts with no rows. stored() reads the dao's LiveData by observing it and idling the looper, so
 * every assertion sees what the screens actually saved.
 */
package com.brarelor.xhwnl.mine

import android.Manifest
import android.content.DialogInterface
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brarelor.lib_base.core.CalendarDateManager
import com.brarelor.lib_base.core.db.CalendarDatabase
import com.brarelor.lib_base.core.db.mdoel.DBRemindModel
import com.brarelor.module_mine.R
import com.brarelor.module_mine.ui.remind.RemindActivity
import com.brarelor.module_mine.ui.remind.RemindAddActivity
import com.brarelor.module_mine.ui.remind.RemindDetailActivity
import com.brarelor.xhwnl.TestApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class, instrumentedPackages = ["com.umeng"])
class RemindersTest {
    /**
     * The resolver is the shadow of the application's content resolver. Its insertStatements and
     * deletedUris lists are what the tests inspect, and its setCursor answers are what the
     * screens' queries receive.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = shadowOf(app.contentResolver)
    private val events = Uri.parse("content://com.android.calendar/events")
    /**
     * This is a getter, so each use calls getDatabase again. The `!!` fails the test if no
     * database is returned.
     */
    private val dao get() = CalendarDatabase.getDatabase(app)!!.lunarDao

    @Before
    fun calendar() {
        // Permissions are granted first, because the add and delete paths write to the calendar
        // provider.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        // Any query on the calendars URI gets one row with _id 7, giving the screens a calendar to
        // write events into.
        resolver.setCursor(Uri.parse("content://com.android.calendar/calendars"), RoboCursor().apply {
            setColumnNames(listOf("_id")); setResults(arrayOf(arrayOf<Any>(7)))
        })
        // the database is kept by the process across tests
        dao.delete(*stored().toTypedArray())
    }

    /**
     * observeForever delivers the LiveData's current value once it has one, and waitFor idles the
     * main looper until it arrives. Each call adds another observer, so `all` always holds the
     * latest list. Null entries are dropped before returning.
     */
    private fun stored(): List<DBRemindModel> {
        var all: List<DBRemindModel?>? = null
        dao.all.observeForever { all = it }
        waitFor("reminders") { all != null }
        return all!!.filterNotNull()
    }

    @Test
    fun addedBirthdayIsStoredWrittenToTheCalendarAndGroupedInTheList() {
        // Switches the pager to page 1 and waits for the title "添加生日". The page view is taken from
        // the first fragment that is resumed.
        fun birthdayPage(add: RemindAddActivity): View {
            add.findViewById<ViewPager>(R.id.vpRemindAdd).currentItem = 1
            waitFor("birthday page") { add.findViewById<TextView>(R.id.tvRemindAdd_title).text == "添加生日" }
            return add.supportFragmentManager.fragments.first { it.isResumed }.requireView()
        }
        // the screen opens at the selected day's current time: today's is not after now and is refused
        val early = birthdayPage(openRoute("/mine/remind_add", RemindAddActivity::class.java))
        // Only the name is filled in before saving, so this save is refused for the time alone.
        // The test checks the toast and that nothing was stored.
        early.findViewById<EditText>(R.id.etRemind_name).setText("小明")
        early.findViewById<View>(R.id.btnRemindAdd_save).performClick()
        assertEquals("提醒时间必须大于当前时间哦", ShadowToast.getTextOfLatestToast())
        assertTrue(stored().isEmpty())

        // Moving the selected day forward by one puts the screen's default time a day after now,
        // so the next save is allowed. The list later shows "1天后" for the same reason.
        CalendarDateManager.getInstance()!!.addOneDay()
        val add = openRoute("/mine/remind_add", RemindAddActivity::class.java)
        val page = birthdayPage(add)
        // The note field is hidden on the birthday page.
        assertEquals(View.GONE, page.findViewById<View>(R.id.etRemind_text).visibility)
        // the alerts: several may be chosen, 提前一天 comes checked; 提前三天 alone
        page.findViewById<View>(R.id.lyRemindAdd_repeat).performClick()
        // Clicking the repeat row opens a bottom sheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Each of the first four children of lyDialog_list is a row whose first child is its
        // CheckBox. Index 1 starts checked. Unchecking it and checking index 2 must leave "提前三天"
        // as the only label shown.
        val boxes = (0 until 4).map { (sheet.findViewById<android.view.ViewGroup>(R.id.lyDialog_list)!!.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as CheckBox }
        assertTrue(boxes[1].isChecked)
        boxes[1].isChecked = false
        boxes[2].isChecked = true
        sheet.findViewById<View>(R.id.tvDialog_Remind_confirm)!!.performClick()
        assertEquals("提前三天", page.findViewById<TextView>(R.id.tvRemindAdd_repeat).text.toString())
        // no name: refused
        page.findViewById<View>(R.id.btnRemindAdd_save).performClick()
        assertTrue(stored().isEmpty())
        page.findViewById<EditText>(R.id.etRemind_name).setText("小明")
        page.findViewById<View>(R.id.btnRemindAdd_save).performClick()
        // The save succeeds once the activity is finishing. The latest toast is used as the
        // failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing)

        // single() also proves that the refused saves stored nothing.
        val saved = stored().single()
        assertEquals("生日", saved.type)
        assertEquals("小明", saved.name)
        assertEquals("提前三天", saved.repeat)
        // The event is the first insert on the events URI. The last insert is the reminder row,
        // whose MINUTES of 3 * 24 * 60 = 4320 matches 提前三天.
        val event = resolver.insertStatements.first { it.uri == events }.contentValues
        assertEquals("小明", event.getAsString(CalendarContract.Events.TITLE))
        assertEquals(3 * 24 * 60, resolver.insertStatements.last().contentValues.getAsInteger(CalendarContract.Reminders.MINUTES))

        // The list groups reminders, so one saved reminder gives one adapter item. In that item's
        // texts, the header comes first, then the countdown.
        val list = openRoute("/mine/remind_list", RemindActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.rvRemind_list)
        waitFor("group") { (rows.adapter?.itemCount ?: 0) == 1 }
        val texts = rows.texts()
        assertEquals(saved.header, texts[0])
        assertEquals("1天后", texts[1])
        assertTrue(texts.toString(), texts.contains("生日"))
    }

    @Test
    fun detailEditsTheNoteThenDeletesItAndItsCalendarEvent() {
        // A 记事 reminder one year ahead with lunar = 1. The detail page must hide the name row and
        // label the date "农历".
        val model = DBRemindModel().apply {
            val now = java.util.Calendar.getInstance()
            year = now[java.util.Calendar.YEAR] + 1; month = 3; day = 8; hour = 9; minute = 30
            week = "星期六"; type = "记事"; text = "交房租"; repeat = "每月"; lunar = 1; date = "${year}年二月初九"
            header = "${year}年3月8日 星期六"
        }
        dao.insert(model)
        val added = stored().single()
        val detail = Robolectric.buildActivity(RemindDetailActivity::class.java,
            android.content.Intent(app, RemindDetailActivity::class.java).putExtra("model", added)).setup().get()
        assertEquals(View.GONE, detail.findViewById<View>(R.id.lyRemindDetail_name).visibility)
        assertEquals("农历", detail.findViewById<TextView>(R.id.tvRemindDetail_label).text.toString())
        detail.findViewById<EditText>(R.id.etRemindDetail_text).setText("交水电费")
        // Saving an edited note must change only the text. The date and lunar flag must come back
        // unchanged from the database.
        detail.findViewById<View>(R.id.btnRemindDetail_save).performClick()
        val edited = stored().single()
        assertEquals("交水电费", edited.text)
        assertEquals(added.date, edited.date)
        assertEquals(1, edited.lunar)

        // another reminder stays: after the delete the open list keeps only its group
        dao.insert(DBRemindModel().apply { year = edited.year; month = 5; day = 1; type = "生日"; name = "小红"; header = "${year}年5月1日" })
        // The list is opened while two reminders in different groups exist. It stays open, so
        // later database changes must reach its adapter.
        val rows = openRoute("/mine/remind_list", RemindActivity::class.java).findViewById<RecyclerView>(R.id.rvRemind_list)
        waitFor("two groups") { rows.adapter?.itemCount == 2 }
        val again = Robolectric.buildActivity(RemindDetailActivity::class.java,
            android.content.Intent(app, RemindDetailActivity::class.java).putExtra("model", edited)).setup().get()
        // This cursor is set only now, so the delete's query on events sees two rows. Only the row
        // titled with the edited note, id 5, may be deleted, so deletedUris must hold just id 5.
        resolver.setCursor(events, RoboCursor().apply {
            setColumnNames(listOf("_id", CalendarContract.Events.TITLE)); setResults(arrayOf(arrayOf<Any>(5, "交水电费"), arrayOf<Any>(6, "别的")))
        })
        again.findViewById<View>(R.id.ivRemindDetail_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The open list drops to one group without being reopened.
        waitFor("one group") { rows.adapter?.itemCount == 1 }
        assertEquals(listOf("小红"), stored().map { it.name })
        assertEquals(listOf(5L), resolver.deletedUris.map { android.content.ContentUris.parseId(it) })
        // left with a past reminder only, then with none: no group stays on screen
        dao.insert(DBRemindModel().apply { year = 2000; month = 1; day = 1; type = "生日"; name = "旧"; header = "2000年1月1日" })
        dao.delete(*stored().filter { it.name == "小红" }.toTypedArray())
        waitFor("past only") { rows.adapter?.itemCount == 0 }
        dao.insert(DBRemindModel().apply { year = edited.year; month = 5; day = 1; type = "生日"; name = "小红"; header = "${year}年5月1日" })
        waitFor("one group again") { rows.adapter?.itemCount == 1 }
        // Deleting every row must empty the list, just as a list with only past reminders was
        // empty.
        dao.delete(*stored().toTypedArray())
        waitFor("none") { rows.adapter?.itemCount == 0 }
    }
}
