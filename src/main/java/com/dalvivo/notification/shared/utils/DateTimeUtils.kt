package com.dalvivo.notification.shared.utils

import android.content.Context
import com.dalvivo.notification.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {

    private const val UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Null for null or text that does not match the server's UTC format.
     */
    fun getDateFromTimeUTC(date: String?): Date? {
        if (date == null) return null
        val formatter = SimpleDateFormat(UTC_FORMAT, Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            formatter.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    fun getTimeFormatFromDate(date: Date, context: Context): String {
        val diff = System.currentTimeMillis() - date.time
        val minute: Long = 60 * 1000
        val hour = 60 * minute
        val day = 24 * hour
        val month = 30 * day
        val year = 12 * month
        val diffMinute = diff / minute
        return when {
            diffMinute <= 0 -> context.getString(R.string.just_now)
            diffMinute < 60 -> "$diffMinute ${context.getString(R.string.minutes_ago)}"
            diff < day -> "${diff / hour} ${context.getString(R.string.hours_ago)}"
            diff < month -> "${diff / day} ${context.getString(R.string.days_ago)}"
            diff < year -> "${diff / month} ${context.getString(R.string.months_ago)}"
            else -> "${diff / year} ${context.getString(R.string.years_ago)}"
        }
    }
}
