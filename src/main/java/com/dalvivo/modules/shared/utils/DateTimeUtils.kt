/*
 * Parses and formats dates with SimpleDateFormat, builds relative "time ago" labels from string
 * resources, and splits durations into two-digit day, hour, minute and second parts or into hour,
 * minute and second counts. Every function is stateless and creates its own formatter on each
 * call.
 */
package com.dalvivo.modules.shared.utils

import android.content.Context
import com.dalvivo.R
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {

    const val DD_MM_YYYY_FORMAT = "dd/MM/yyyy"
    /**
     * The 'Z' is a literal here, not a zone pattern, so the UTC zone is set on the formatter
     * explicitly.
     */
    private const val UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    fun getDateFromTimeUTC(date: String): Date? {
        val formatter = SimpleDateFormat(UTC_FORMAT, Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // SimpleDateFormat.parse throws ParseException when the string does not match UTC_FORMAT.
        return formatter.parse(date)
    }

    fun getTimeFormatFromDate(date: Date, context: Context): String {
        val now = Date(System.currentTimeMillis())
        val created = date
        val diff = now.time - created.time
        val minute: Long = 60 * 1000
        val hour = 60 * minute
        val day = 24 * hour
        // Months count as 30 days and years as 12 such months (360 days), so the labels are
        // approximate.
        val month = 30 * day
        val year = 12 * month

        val diffMinute = diff / minute
        val diffHour = diff / hour
        val diffDay = diff / day
        val diffMonth = diff / month
        val diffYear = diff / year
        return when {
            // A date in the future gives a negative diff and also lands here.
            diffMinute <= 0 -> "${context.getString(R.string.just_now)}"
            // Exactly 60 minutes matches here first, so the hour branch effectively starts at 61
            // minutes; for 90 minutes diffHour is 1.
            diffMinute <= 60 -> "$diffMinute ${context.getString(R.string.minutes_ago)}"
            diffMinute in 60..1440 -> "${(diffHour.toInt())} ${context.getString(R.string.hours_ago)}"
            // For 2000 minutes, diffDay is 1; 1440 minutes was already caught by the hour branch.
            diffMinute in 1441..43199 -> "${(diffDay.toInt())} ${context.getString(R.string.days_ago)}"
            diffMinute in 43200..518399 -> "${(diffMonth.toInt())} ${context.getString(R.string.months_ago)}"
            else -> "${(diffYear.toInt())} ${context.getString(R.string.years_ago)}"
        }
    }

    fun getDateTimeFormat(date: Date, typeFormat: String): String {
        val dateTimeFormat = SimpleDateFormat(typeFormat, Locale.getDefault())
        return dateTimeFormat.format(date)
    }

    /**
     * Parses date with the given pattern in the default locale and throws on mismatch.
     */
    @Throws(ParseException::class)
    fun getDateTimeFormat(date: String, typeFormat: String): Date? {
        val dateTimeFormat = SimpleDateFormat(typeFormat, Locale.getDefault())
        return dateTimeFormat.parse(date)
    }

    public fun millisToDayFormat(millisTime: Long): String {
        // Whole days in the duration, e.g. 90,000,000 ms is 90,000 s, which gives 1 and returns
        // "01"; values of 100 or more print all their digits.
        val minutes: Long = millisTime / 1000 / 86400
        return when {
            minutes == 0L -> {
                "00"
            }
            minutes < 10 -> {
                "0$minutes"
            }
            else -> {
                "$minutes"
            }
        }
    }

    public fun millisToHourFormat(millisTime: Long): String {
        // Hours left within the current day: 90,000 s % 86,400 is 3,600, which gives 1 and returns
        // "01".
        val minutes: Long = millisTime / 1000 % 86400 / 3600
        return when {
            minutes == 0L -> {
                "00"
            }
            minutes < 10 -> {
                "0$minutes"
            }
            else -> {
                "$minutes"
            }
        }
    }

    public fun millisToMinuteFormat(millisTime: Long): String {
        // Minutes left within the current hour, padded to two digits.
        val minutes: Long = millisTime / 1000 % 3600 / 60
        return when {
            minutes == 0L -> {
                "00"
            }
            minutes < 10 -> {
                "0$minutes"
            }
            else -> {
                "$minutes"
            }
        }
    }

    public fun millisToSecondFormat(millisTime: Long): String {
        // Seconds left within the current minute, padded to two digits.
        val seconds: Long = (millisTime / 1000 % 60)
        return when {
            seconds == 0L -> {
                "00"
            }
            seconds < 10 -> {
                "0$seconds"
            }
            else -> {
                "$seconds"
            }
        }
    }

    /**
     * time is in seconds; days are folded into the hour count, e.g. 90,061 s yields days 1, hours
     * 1, mins 1, secs 1, and the result is (25, 1, 1).
     */
    fun countDownFromSecond(time: Long, result: (Long, Long, Long) -> Unit) {
        val seconds: Long = time
        val days = seconds / (3600 * 24)
        val hours = seconds / 3600 - days * 24
        val mins = seconds / 60 - days * 60 * 24 - hours * 60
        val seconds2 = seconds % 60
        var countdown = ""
        if (days == 1.toLong()) {
            countdown += String.format("%d day ", days)
        }
        if (days > 1) {
            countdown += String.format("%d days ", days)
        }
        // countdown is used only for the debug log line below.
        countdown = String.format("%02d:%02d:%02d", hours, mins, seconds2)
        Timber.d("/// $countdown")
        result.invoke(days * 24 + hours, mins, seconds2)
    }

    /**
     * Same split as the callback overload, returned as (total hours, minutes, seconds).
     */
    fun countDownFromSecond(time: Long): Triple<Long, Long, Long> {
        val seconds: Long = time
        val days = seconds / (3600 * 24)
        val hours = seconds / 3600 - days * 24
        val mins = seconds / 60 - days * 60 * 24 - hours * 60
        val seconds2 = seconds % 60
        var countdown = ""
        if (days == 1.toLong()) {
            countdown += String.format("%d day ", days)
        }
        if (days > 1) {
            countdown += String.format("%d days ", days)
        }
        countdown = String.format("%02d:%02d:%02d", hours, mins, seconds2)
        Timber.d("/// $countdown")
        return Triple(days * 24 + hours, mins, seconds2)
    }
}
