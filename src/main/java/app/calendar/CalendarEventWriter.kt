/*
 * Writes events into the Android calendar provider under a calendar the app creates on first use,
 * and deletes events by title. The add methods call buildEventValues, which resolves a calendar id
 * through getOrCreateCalendarId (query, else create and query again) and inserts the event. It
 * then returns reminder values keyed to the new event id, and the caller inserts them into the
 * reminders table. A null context, a missing calendar or a failed event insert makes the add
 * methods return without writing a reminder.
 */
package app.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.brarelor.module_mine.R
import java.util.Calendar
import java.util.TimeZone

object CalendarEventWriter {

    fun buildEventValues(
        context: Context,
        title: String,
        desc: String,
        start: Long,
        days: Int,
        frequency: String
    ): ContentValues? {
        // A negative id means neither the query nor creating a calendar produced one, so no event
        // is written.
        val calId = getOrCreateCalendarId(context)
        if (calId < 0) { // error
            return null
        }
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = start
        val startMills = calendar.time.time
        // the event lasts one minute
        calendar.timeInMillis = startMills + 60 * 1000
        // For a start of 1000000 ms this yields 1060000 ms, the DTEND written below.
        val endMills = calendar.time.time
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, desc)
        event.put(CalendarContract.Events.CALENDAR_ID, calId)
        event.put(CalendarContract.Events.DTSTART, startMills)
        event.put(
            CalendarContract.Events.EVENT_COLOR,
            context.resources.getColor(R.color.colorAccent)
        )
        event.put(CalendarContract.Events.DTEND, endMills)
        event.put(CalendarContract.Events.RRULE, toRRule(frequency))
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        // A null result from the insert makes the method return null, so reminder values never
        // exist without an event row to point at.
        val uri = context!!.contentResolver.insert(
            Uri.parse("content://com.android.calendar/events"), event
        ) ?: return null

        var reminder = ContentValues()
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri))
        // Lead time in minutes is days times 1440, computed in Int: 2 days gives 2880 minutes
        // before DTSTART.
        reminder.put(CalendarContract.Reminders.MINUTES, days * 24 * 60)
        reminder.put(
            CalendarContract.Reminders.METHOD,
            CalendarContract.Reminders.METHOD_DEFAULT
        )
        // The reminder values are returned, not inserted; addEvent and addReminder insert them
        // into the reminders table.
        return reminder
    }

    fun createCalendar(context: Context): Long {
        val defaultTimeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, "新华万年历")
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "新华万年历")
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "application")
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(
            CalendarContract.Calendars.CALENDAR_COLOR,
            context.getResources().getColor(R.color.colorAccent)
        )
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(
            CalendarContract.Calendars.CALENDAR_TIME_ZONE, defaultTimeZone.getID()
        )
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        var calendarUri: Uri = Uri.parse("content://com.android.calendar/calendars")
        // The calendar provider accepts calendar inserts only from a sync adapter. The call is
        // therefore marked as one, and it carries the account name and type in the uri as well as
        // in the values.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "新华万年历")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "application")
            .build()


        val uri = context.contentResolver.insert(calendarUri, value)
        // Returns the new calendar row id parsed from the result uri, or -1 when the provider
        // returns no uri.
        return if (uri == null) -1 else ContentUris.parseId(uri)
    }

    fun addEvent(
        context: Context?, title: String, desc: String, start: Long, days: Int,
        cycle: String
    ) {
        if (context == null) return
        val event = buildEventValues(context, title, desc, start, days, cycle) ?: return
        context.contentResolver.insert(
            Uri.parse("content://com.android.calendar/reminders"), event
        )
    }

    fun addReminder(
        context: Context?, title: String, desc: String, start: Long, days: Int,
        cycle: String
    ) {
        if (context == null) return
        val event = buildEventValues(context, title, desc, start, days, cycle) ?: return
        context.contentResolver.insert(
            Uri.parse("content://com.android.calendar/reminders"), event
        )
    }

    fun getOrCreateCalendarId(context: Context): Int {
        var calId = queryCalendarId(context)
        if (calId < 0) { // fail
            // The second query is needed because createCalendar reports a Long id, while callers
            // use the Int _id read back from the provider.
            if (createCalendar(context) >= 0) calId = queryCalendarId(context) else calId = -1
        }
        return calId
    }


    fun queryCalendarId(context: Context): Int {
        var calendarUri: Uri = Uri.parse("content://com.android.calendar/calendars")
        val cursor = context.contentResolver.query(calendarUri, null, null, null, null)
            ?: return -1

        // cursor.use closes the cursor on every path, including the early return from inside the
        // loop.
        cursor.use {
            if (it.count >= 1) {
                it.moveToFirst()
                // The loop body returns or breaks on its first pass, so the result is the _id of
                // the first calendar row, with no filter by account; a missing _id column gives
                // -1.
                for (i in 0..(cursor.count - 1)) {
                    var index = it.getColumnIndex("_id")
                    if (index < 0) break
                    return it.getInt(index)
                }
            }
        }

        return -1
    }


    /**
     * Scans every event row and deletes each one whose title equals the given title; an empty
     * title deletes nothing.
     */
    fun deleteEventsByTitle(context: Context?, title: String) {
        if (context == null) return
        try {
            val cursor = context.contentResolver.query(
                Uri.parse("content://com.android.calendar/events"),
                null, null, null, null
            ) ?: return
            cursor.use {
                if (it.count >= 1) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        var index = it.getColumnIndex(CalendarContract.Events.TITLE)
                        // A missing title or _id column ends the whole scan at once rather than
                        // skipping the row.
                        if (index < 0) return

                        var t = it.getString(index)
                        if (!TextUtils.isEmpty(title) && title == t) {
                            index = it.getColumnIndex("_id")
                            if (index < 0) return
                            val id = it.getInt(index)
                            val uri =
                                ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"),
                                    id.toLong())
                            val num = context.contentResolver.delete(uri, null, null)
                            // A delete count of -1 also stops the scan, and any exception thrown
                            // by the provider is caught below, which ends it too.
                            if (num == -1) return
                        }
                        it.moveToNext()
                    }
                }
            }
        } catch (e: Exception) {
            e.fillInStackTrace()
        }
    }

    /**
     * Maps the four labels 每日, 每周, 每月 and 每年 to DAILY, WEEKLY, MONTHLY and YEARLY FREQ rules;
     * every other label gets an empty string.
     */
    fun toRRule(frequency: String): String {
        when (frequency) {
            "每日" -> {
                return "FREQ=DAILY"
            }
            "每周" -> {
                return "FREQ=WEEKLY"
            }
            "每月" -> {
                return "FREQ=MONTHLY"
            }
            "每年" -> {
                return "FREQ=YEARLY"
            }
            else -> return ""
        }
    }
}
