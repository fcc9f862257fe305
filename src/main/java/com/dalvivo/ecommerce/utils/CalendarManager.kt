/*
 * Wraps the Android calendar content provider so that events can be added with one alert reminder,
 * checked for existence and deleted by id. Callers gate calendar access through
 * checkPermissionCalendar, which needs both read and write calendar permissions.
 * addEventToCalendar picks a target calendar through findWritableCalendarId, inserts the event and
 * then a reminder tied to the new event id. It returns that id, which is the key
 * checkEventFromCalendar and deleteEventFromCalendar take. Provider errors in adding, finding and
 * checking are caught and turned into null or false, but deletion lets them propagate.
 */
package com.dalvivo.ecommerce.utils

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import com.dalvivo.common.ext.hasPermissions
import java.util.TimeZone

class CalendarManager(
    private val context: Context
) {
    private val remindersUri = Uri.parse("content://com.android.calendar/reminders")
    private val eventsUri = Uri.parse("content://com.android.calendar/events")

    /**
     * Returns true only when both permissions are already held, after running onSuccess; otherwise
     * returns false at once and leaves onSuccess to the request handler.
     */
    fun checkPermissionCalendar(
        onSuccess: (() -> Unit)? = null,
        onRequestPermission: ((() -> Unit) -> Unit)? = null
    ): Boolean {
        if (!context.hasPermissions(
                listOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
            )
        ) {
            // onSuccess is passed as a continuation, so it runs only if onRequestPermission later
            // calls it, for example after the user grants access.
            onRequestPermission?.invoke {
                onSuccess?.invoke()
            }
            return false
        }
        onSuccess?.invoke()

        return true
    }

    /**
     * Returns the new event id, or null when either time is missing, the insert gives no URI, or
     * any step throws.
     */
    fun addEventToCalendar(calendarEventParam: CalendarEventParam): Long? {
        val startTime = calendarEventParam.startTime
        val endTime = calendarEventParam.endTime
        if (startTime == null || endTime == null) return null
        val values = ContentValues()
        // Every event goes to the primary writable calendar, else the first writable one, else the
        // calendar with id 1.
        val calendarId = findWritableCalendarId() ?: 1L
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        values.put(CalendarContract.Events.TITLE, calendarEventParam.title)
        values.put(CalendarContract.Events.DTSTART, startTime)
        values.put(CalendarContract.Events.DTEND, endTime)
        // With ALL_DAY set to 0, the timezone set below is what the provider uses to read the
        // start and end times.
        values.put(CalendarContract.Events.ALL_DAY, 0)
        values.put(CalendarContract.Events.HAS_ALARM, 1)

        calendarEventParam.description?.let {
            values.put(CalendarContract.Events.DESCRIPTION, it)
        }


        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        try {
            val uri: Uri? = context.contentResolver.insert(eventsUri, values)
            // The last segment of the inserted row URI is the new event id; if it is not numeric,
            // toLong throws and the catch returns null.
            val eventId = uri?.lastPathSegment ?: return null
            // Add a reminder
            val reminderValues = ContentValues()
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId.toLong())
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            // Uses the param's reminderMinutes, which defaults to 3 minutes before the start.
            reminderValues.put(CalendarContract.Reminders.MINUTES, calendarEventParam.reminderMinutes)
            // The result of the reminder insert is not checked, so the event id is returned
            // whether or not a reminder row was created.
            context.contentResolver.insert(remindersUri, reminderValues)
            return eventId.toLong()
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Looks only at visible calendars with contributor access or higher. It returns the first
     * primary calendar, else the first match in cursor order. For example, rows (5, not primary)
     * and (7, primary) give 7, while (5, 0) and (9, 0) give 5. No rows, a null cursor or an
     * exception give null.
     */
    private fun findWritableCalendarId(): Long? {
        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY)
        val selection = "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= " +
            "${CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR} AND ${CalendarContract.Calendars.VISIBLE} = 1"
        try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI, projection, selection, null, null
            )?.use { cursor ->
                var firstId: Long? = null
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // Column indexes follow the projection order: 0 is _ID and 1 is IS_PRIMARY.
                    if (cursor.getInt(1) == 1) return id
                    if (firstId == null) firstId = id
                }
                return firstId
            }
        } catch (_: Exception) {
        }
        return null
    }

    data class CalendarEventParam(
        var title: String,
        var startTime: Long? = null,
        var endTime: Long? = null,
        var description: String? = null,
        var reminderMinutes: Int = 3
    )

    /**
     * Deletes by the id URI; this call has no exception handling and does not read the deleted-row
     * count.
     */
    fun deleteEventFromCalendar(eventId: Long) {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        context.contentResolver.delete(uri, null, null)
    }

    /**
     * True only when a row exists for this id; the projected columns are never read, only the
     * cursor count is used.
     */
    fun checkEventFromCalendar(eventId: Long): Boolean {
        val calendarsUri = CalendarContract.Events.CONTENT_URI
        try {
            val result = ContentUris.withAppendedId(calendarsUri, eventId)
            val projection = arrayOf(
                CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND
            )
            context.contentResolver.query(result, projection, null, null, null)?.use { cursor ->
                return cursor.count > 0
            }
            return false
        } catch (_: Exception) {
            return false
        }
    }

}
