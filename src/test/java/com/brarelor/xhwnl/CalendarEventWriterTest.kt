/*
 * Checks that CalendarEventWriter writes and deletes calendar rows through the application's
 * content resolver. The first test uses Robolectric's shadow resolver, which answers queries from
 * cursors set per URI and records every insert and delete for the assertions. The second test
 * registers a small provider for the calendar authority so the order of real insert calls can be
 * seen, including a calendar created before the event. In both tests the writer queries calendars
 * before it inserts the event, so each test sets up its calendar answer before calling addEvent.
 */
package com.brarelor.xhwnl

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import org.robolectric.RuntimeEnvironment
import app.calendar.CalendarEventWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowContentResolver

@RunWith(RobolectricTestRunner::class)
class CalendarEventWriterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shadow keeps insertStatements and deletedUris for the whole test, so later assertions
     * see every write made so far.
     */
    private val resolver = shadowOf(context.contentResolver)
    /**
     * setCursor answers queries on exactly this URI, which must be the one the writer queries for
     * calendars.
     */
    private val calendars = Uri.parse("content://com.android.calendar/calendars")
    private val events = Uri.parse("content://com.android.calendar/events")

    /**
     * Builds a fake cursor whose rows come back in the order given; each row array needs one value
     * per column name.
     */
    private fun cursor(columns: List<String>, vararg rows: Array<Any>) = RoboCursor().apply {
        setColumnNames(columns)
        setResults(arrayOf(*rows))
    }

    @Test
    fun eventWrittenWithItsReminderThenDeletedByTitle() {
        // One calendar with id 7 exists, so the event must be filed under calendar 7 and no
        // calendar is created.
        resolver.setCursor(calendars, cursor(listOf("_id"), arrayOf(7)))
        CalendarEventWriter.addEvent(context, "生日", "记得", 1714521600000L, 1, "每年")
        val inserts = resolver.insertStatements
        // Exactly two inserts: the event first, then the reminder.
        assertEquals(listOf(events, Uri.parse("content://com.android.calendar/reminders")), inserts.map { it.uri })
        val event = inserts[0].contentValues
        assertEquals(7, event.getAsInteger(CalendarContract.Events.CALENDAR_ID))
        assertEquals("FREQ=YEARLY", event.getAsString(CalendarContract.Events.RRULE))
        // DTEND is one minute after the start: 1714521660000 - 1714521600000 = 60000 ms.
        assertEquals(1714521660000L, event.getAsLong(CalendarContract.Events.DTEND))
        // A reminder argument of 1 comes out as 24 * 60 = 1440 minutes.
        assertEquals(24 * 60, inserts[1].contentValues.getAsInteger(CalendarContract.Reminders.MINUTES))

        // Three events, and two of them have the title; id 4 has another title and must not be
        // deleted.
        resolver.setCursor(events, cursor(listOf("_id", CalendarContract.Events.TITLE), arrayOf(3, "生日"), arrayOf(4, "别的"), arrayOf(5, "生日")))
        CalendarEventWriter.deleteEventsByTitle(context, "生日")
        // Each deleted URI ends in an event id; only ids 3 and 5 are deleted, in cursor order.
        assertEquals(listOf(3L, 5L), resolver.deletedUris.map { ContentUris.parseId(it) })
    }

    @Test
    fun aDeviceWithoutACalendarGetsOneUnderTheAppAccountBeforeTheEvent() {
        // like the system's provider, it takes a sync adapter's calendar only with the account's name and type
        val inserted = mutableListOf<Uri>()
        // Calls on the calendar authority now reach this object instead of the shadow's canned
        // cursors.
        ShadowContentResolver.registerProviderInternal("com.android.calendar", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf("_id")).apply { if (calendars in inserted) addRow(arrayOf(1)) }
            override fun insert(uri: Uri, values: ContentValues?): Uri {
                // A sync-adapter insert must name the account both as a URI parameter and in the
                // values, or require throws and addEvent fails.
                if (uri.getBooleanQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, false)) {
                    require(uri.getQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME) != null && values!!.containsKey(CalendarContract.Calendars.ACCOUNT_NAME))
                }
                // The query part is dropped so the sync-adapter calendar insert is recorded as the
                // plain calendars URI the assertion compares against.
                inserted += uri.buildUpon().clearQuery().build()
                // Every insert returns id 1 appended to its URI, so later rows can refer to the
                // new calendar or event.
                return ContentUris.withAppendedId(inserted.last(), 1)
            }
            override fun getType(uri: Uri): String? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // An event that does not repeat and has reminder 0 still leads to a reminder insert, as
        // the assertion below expects.
        CalendarEventWriter.addEvent(context, "记事", "记得", 1714521600000L, 0, "")
        // The calendar must be inserted before the event, and the reminder last.
        assertEquals(listOf(calendars, events, Uri.parse("content://com.android.calendar/reminders")), inserted)
    }
}
