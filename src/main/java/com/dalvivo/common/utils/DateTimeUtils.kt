package com.dalvivo.common.utils

import android.content.Context
import com.dalvivo.common.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {

    /**
     * Server times are ISO 8601 with milliseconds, e.g. "2021-04-12T14:41:15.560Z"; an offset such
     * as "+00:00" in place of the Z is read too, and so is a time without milliseconds.
     */
    private val SERVER_FORMATS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX"
    )

    val currentDateTime: Long
        @JvmName("currentDateTime") get() = System.currentTimeMillis()

    val currentDate: Date
        @JvmName("currentDate") get() = Date(currentDateTime)

    fun getCurrentDateTime(): Long = currentDateTime

    fun getCurrentDate(): Date = currentDate

    /**
     * Hour of the day (0..23) on the UTC clock.
     */
    fun getHourUTC(): Int =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)

    /**
     * Parses a server time in the given zone; a time that carries its own offset keeps it. Null
     * for null, empty or unparseable text.
     */
    private fun parseServerTime(time: String?, timeZone: String): Date? {
        if (time.isNullOrEmpty()) return null
        for (pattern in SERVER_FORMATS) {
            val formatter = SimpleDateFormat(pattern, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone(timeZone)
            try {
                return formatter.parse(time)
            } catch (e: ParseException) {
                // tries the next pattern
            }
        }
        return null
    }

    fun getDateFromTimeUTC(time: String?): Date? = parseServerTime(time, "UTC")

    fun getDateFromStringTimeUTC(time: String?): Date? = parseServerTime(time, "UTC")

    fun getDateFromTimeGMT(time: String?): Date? = parseServerTime(time, "GMT")

    /**
     * Epoch milliseconds of a GMT server time; a missing or unparseable time gives the current
     * time.
     */
    fun getTimeFromStringTimeFormatGMT(time: String?): Long =
        getDateFromTimeGMT(time)?.time ?: currentDateTime

    /**
     * Formats in the device zone unless timeZone is given, e.g. "GMT".
     */
    fun getDateTimeFormat(date: Date, typeFormat: String, timeZone: String? = null): String {
        val formatter = SimpleDateFormat(typeFormat, Locale.getDefault())
        timeZone?.let { formatter.timeZone = TimeZone.getTimeZone(it) }
        return formatter.format(date)
    }

    fun getDateTimeFormat(millis: Long, typeFormat: String): String =
        getDateTimeFormat(Date(millis), typeFormat)

    /**
     * Parses text written in typeFormat, e.g. "05/03/1990" with "dd/MM/yyyy"; null when it does
     * not match.
     */
    fun getDateTimeFormat(date: String, typeFormat: String): Date? {
        return try {
            SimpleDateFormat(typeFormat, Locale.getDefault()).apply { isLenient = false }.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * A server time read as GMT and written in typeFormat, in the device zone unless timeZone is
     * given. Unparseable text gives an empty string.
     */
    fun convertGMTToDateString(time: String, typeFormat: String, timeZone: String? = null): String =
        getDateFromTimeGMT(time)?.let { getDateTimeFormat(it, typeFormat, timeZone) }.orEmpty()

    fun convertUTCToDateString(time: String, typeFormat: String, timeZone: String? = null): String =
        getDateFromTimeUTC(time)?.let { getDateTimeFormat(it, typeFormat, timeZone) }.orEmpty()

    fun convertTimeStampToDateString(millis: Long, typeFormat: String, timeZone: String? = null): String =
        getDateTimeFormat(Date(millis), typeFormat, timeZone)

    /**
     * "just now", "5 minutes ago", ... up to a week, then the date: "dd MMM" within this year and
     * "dd/MM/yyyy" before it. A time in the future counts as just now.
     */
    fun getTimeFormatFromDate(date: Date, context: Context): String {
        val seconds = (currentDateTime - date.time) / 1000
        val sameYear = Calendar.getInstance().get(Calendar.YEAR) ==
                Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)
        return when {
            seconds < 60 -> context.getString(R.string.s_seconds_ago, maxOf(seconds, 1L))
            seconds < 3600 -> context.getString(R.string.s_minute_ago, seconds / 60)
            seconds < 86400 -> context.getString(R.string.s_hour_ago, seconds / 3600)
            seconds < 7 * 86400 -> context.getString(R.string.s_day_ago, seconds / 86400)
            sameYear -> getDateTimeFormat(date, "dd MMM")
            else -> getDateTimeFormat(date, "dd/MM/yyyy")
        }
    }

    private fun twoDigits(value: Long): String = String.format(Locale.US, "%02d", value)

    /**
     * Whole days of a duration, at least two digits: 90,000,000 ms gives "01".
     */
    fun millisToDayFormat(millisTime: Long): String = twoDigits(millisTime / 1000 / 86400)

    fun millisToHourFormat(millisTime: Long): String = twoDigits(millisTime / 1000 % 86400 / 3600)

    fun millisToMinuteFormat(millisTime: Long): String = twoDigits(millisTime / 1000 % 3600 / 60)

    fun millisToSecondFormat(millisTime: Long): String = twoDigits(millisTime / 1000 % 60)

    /**
     * "HH:mm:ss" of a duration with the days folded into the hours: 90,061,000 ms gives
     * "25:01:01".
     */
    private fun durationTotalHours(millis: Long): String {
        val seconds = maxOf(millis, 0L) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    fun getDurationTimeFormat24H(millis: Long): String = durationTotalHours(millis)

    fun getDurationTimeFormat48H(millis: Long): String = durationTotalHours(millis)

    /**
     * Days in words, then "HH:mm:ss" of the rest: 90,061,000 ms gives "1 <d_day> 01:01:01"; under a
     * day only the clock part is shown.
     */
    fun getDurationTimeFull(context: Context, millis: Long): String {
        val seconds = maxOf(millis, 0L) / 1000
        val days = seconds / 86400
        val clock = durationTotalHours((seconds % 86400) * 1000)
        return if (days > 0) "${context.getString(R.string.d_day, days)} $clock" else clock
    }

    /**
     * Media length as "mm:ss", or "H:mm:ss" from one hour on: 95,000 ms gives "01:35".
     */
    fun convertMillisecondToDuration(millis: Long): String {
        val seconds = maxOf(millis, 0L) / 1000
        return if (seconds >= 3600) {
            String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}

fun addMonths(date: Date, months: Int): Date = date.addMonths(months)

fun millisecondToDate(millis: Long): Date = millis.millisecondToDate()
