/*
 * Adds or removes a daily recurring calendar event through the CalendarContract provider and keeps
 * its event id in the "sign_in" preferences; isReminderOn reports whether that id is stored.
 * setReminder returns early, without calling the listener, when a permission is missing, no
 * calendar exists or the event insert fails.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/** The daily sign-in reminder in the device's calendar; the event is remembered while it is on. */
class SignInHelper {

    /**
     * Puts the reminder into the calendar (on) or takes it out. Without the calendar permission it
     * only asks for it, with requestCode; listener gets the new state.
     */
    fun setReminder(requestCode: Int, activity: Activity, listener: ((Boolean) -> Unit)?, on: Boolean) {
        val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // Both permissions must be granted. The answer arrives in the activity's
        // onRequestPermissionsResult with requestCode, and nothing here retries the reminder.
        if (permissions.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            return
        }
        val resolver = activity.contentResolver
        val prefs = prefs(activity)
        if (on) {
            // The first row of the calendars query is used; with no calendar or a null cursor the
            // method stops.
            val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
                ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
            // Tomorrow at 09:00:00.000 local time. For example, a call at 22:15 on one day makes
            // the first event the next day at 09:00.
            val start = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 9)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val event = resolver.insert(Events.CONTENT_URI, ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId)
                put(Events.TITLE, "今天还没签到，快来领奖励")
                put(Events.DTSTART, start.timeInMillis)
                // A recurring event takes a DURATION in RFC 5545 form rather than an end time;
                // PT10M is ten minutes.
                put(Events.DURATION, "PT10M")
                put(Events.RRULE, "FREQ=DAILY")
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(Events.HAS_ALARM, 1)
            }) ?: return
            val eventId = ContentUris.parseId(event)
            resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
                put(Reminders.EVENT_ID, eventId)
                // 0 minutes sets the alert at the event's start time.
                put(Reminders.MINUTES, 0)
                put(Reminders.METHOD, Reminders.METHOD_ALERT)
            })
            // The id is stored only after the event insert succeeded; isReminderOn and the off
            // branch both rely on it.
            prefs.edit().putLong(EVENT, eventId).apply()
        } else {
            resolver.delete(ContentUris.withAppendedId(Events.CONTENT_URI, prefs.getLong(EVENT, -1)), null, null)
            // The key is removed whatever delete returned, so isReminderOn reports off afterwards.
            prefs.edit().remove(EVENT).apply()
        }
        // Reached only when the chosen branch ran to its end.
        listener?.invoke(on)
    }

    companion object {
        private const val EVENT = "reminder_event"

        private fun prefs(context: Context) = context.getSharedPreferences("sign_in", Context.MODE_PRIVATE)

        fun isReminderOn(activity: Activity) = prefs(activity).contains(EVENT)
    }
}
