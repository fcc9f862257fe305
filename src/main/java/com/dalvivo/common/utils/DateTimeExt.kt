/*
 * Extension helpers that convert between time units and shift, truncate or read fields of
 * java.util.Date values. Unit conversions delegate to TimeUnit, which truncates toward zero and
 * saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing. Each Date helper loads the
 * receiver into a fresh Calendar from Calendar.getInstance(), so results follow the default time
 * zone and locale, and a new Date is returned.
 */
package com.dalvivo.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds a new formatter on every call, so no SimpleDateFormat instance is shared between threads;
 * an invalid pattern throws IllegalArgumentException.
 */
fun Date.toStringFormat(typeFormat: String): String =
    SimpleDateFormat(typeFormat, Locale.getDefault()).format(this)

fun Date.toDays() : Long{
    return TimeUnit.MILLISECONDS.toDays(this.time)
}

fun Long.millisecondToDays() : Long{
    return TimeUnit.MILLISECONDS.toDays(this)
}

/**
 * Truncates: 5_400_000 ms (90 minutes) gives 1 hour.
 */
fun Long.millisecondToHours() : Long{
    return TimeUnit.MILLISECONDS.toHours(this)
}

fun Long.millisecondToMinutes() : Long{
    return TimeUnit.MILLISECONDS.toMinutes(this)
}

fun Long.millisecondToSeconds() : Long{
    return TimeUnit.MILLISECONDS.toSeconds(this)
}

fun Long.hoursToMilliseconds() : Long{
    return TimeUnit.HOURS.toMillis (this)
}

fun Long.minuteToMilliseconds() : Long{
    return TimeUnit.MINUTES.toMillis (this)
}

fun Long.secondsToMilliseconds() : Long{
    return TimeUnit.SECONDS.toMillis(this)
}

fun Long.secondToDays() : Long {
    return TimeUnit.SECONDS.toDays(this)
}

fun Long.dayToMilliseconds() : Long{
    return TimeUnit.DAYS.toMillis(this)
}

fun Long.millisecondToDate() : Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.time
}

/**
 * Treats the receiver as epoch seconds, so 86_400 becomes 86_400_000 ms, one day after the epoch.
 */
fun Long.secondsToDate() : Date {
    val calendar: Calendar = Calendar.getInstance()
    calendar.timeInMillis = this.secondsToMilliseconds()
    return calendar.time
}

fun Date.atStartOfDate(): Date {
    val local = Calendar.getInstance()
    local.time = this
    local.set(Calendar.HOUR_OF_DAY, 0)
    local.set(Calendar.MINUTE, 0)
    local.set(Calendar.SECOND, 0)
    local.set(Calendar.MILLISECOND, 0)
    return local.time
}

/**
 * Both sides are first moved to local midnight, so any two times on the same local day give the
 * same instant and therefore the same whole-day count.
 */
fun Date.sameDate(date: Date): Boolean {
    return this.atStartOfDate().toDays() ==  date.atStartOfDate().toDays()
}

/**
 * Returns Calendar constants, 1 for Sunday through 7 for Saturday.
 */
fun Date.dayOfWeek(): Int {
    val local = Calendar.getInstance()
    local.time = this
    return local.get(Calendar.DAY_OF_WEEK)
}

fun Date.dayOfMonth(): Int {
    val local = Calendar.getInstance()
    local.time = this
    return local.get(Calendar.DAY_OF_MONTH)
}

fun Date.addDays(days: Int): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.add(Calendar.DAY_OF_MONTH, days)
    return local.time
}

fun Date.addMinute(minute: Int): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.add(Calendar.MINUTE, minute)
    return local.time
}

fun Date.addHour(hour: Int): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.add(Calendar.HOUR, hour)
    return local.time
}

/**
 * Calendar.add carries into larger fields, so each week adds seven days; 28 March plus 1 week is 4
 * April.
 */
fun Date.addWeek(week: Int): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.add(Calendar.WEEK_OF_MONTH, week)
    return local.time
}

/**
 * An out-of-range day is clamped, so 31 January plus one month gives the last day of February.
 */
fun Date.addMonths(months: Int): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.add(Calendar.MONTH, months)
    return local.time
}

fun Date.addYear(year: Int): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.add(Calendar.YEAR, year)
    return local.time
}

/**
 * Setting DAY_OF_WEEK stays in the week defined by the locale's first day of week and keeps the
 * time of day, so the result can fall before or after the receiver.
 */
fun Date.getDateStartWeek(): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    return local.time
}

/**
 * In a Sunday-first locale this gives the Sunday that opens the week, before the Monday from
 * getDateStartWeek.
 */
fun Date.getDateEndWeek(): Date{
    val local = Calendar.getInstance()
    local.time = this
    local.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    return local.time
}

fun Date.getHourOfDay(): Int{
    val local = Calendar.getInstance()
    local.time = this
    return local.get(Calendar.HOUR_OF_DAY)
}

fun Date.getMinuteOfHour(): Int{
    val local = Calendar.getInstance()
    local.time = this
    return local.get(Calendar.MINUTE)
}
