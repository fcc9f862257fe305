/*
 * Pins the default zone to UTC+7 and the locale to US around each test, and restores both
 * afterwards, so DateTimeUtils gives fixed results. Server times in UTC are shifted seven hours
 * for display, and input that cannot be parsed gives null or an empty string. Millisecond
 * durations are split into two-digit day, hour, minute and second parts.
 */
package com.dalvivo.common.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.util.Locale
import java.util.TimeZone

class DateTimeUtilsTest {

    private lateinit var zone: TimeZone
    private lateinit var locale: Locale

    @Before
    fun setUp() {
        // The defaults are saved because they are JVM-wide; other tests in the same JVM would
        // otherwise inherit the pinned zone and locale.
        zone = TimeZone.getDefault()
        locale = Locale.getDefault()
        // The device zone of the app's users, UTC+7.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"))
        // A US locale keeps digits and any month or day names fixed, whatever the machine's
        // locale.
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    @Test
    fun serverTimesAreReadAsUtcAndShownInTheDeviceZone() {
        val date = DateTimeUtils.getDateFromTimeUTC("2021-04-12T14:41:15.560Z")!!
        assertEquals(1618238475560L, date.time)
        assertEquals(date, DateTimeUtils.getDateFromTimeGMT("2021-04-12T14:41:15.560+00:00"))
        // 14:41 UTC plus seven hours gives 21:41 in the pinned zone.
        assertEquals("12-04-2021 21:41", DateTimeUtils.convertUTCToDateString("2021-04-12T14:41:15.560Z", "dd-MM-yyyy HH:mm"))
        // With an explicit GMT zone, the time is shown without a shift.
        assertEquals("2021-04-12 14:41", DateTimeUtils.convertGMTToDateString("2021-04-12T14:41:15.560Z", "yyyy-MM-dd HH:mm", "GMT"))
        assertEquals("1970-01-01T00:00:00.000Z", DateTimeUtils.convertTimeStampToDateString(0, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT"))
    }

    @Test
    fun badTimesGiveNullOrEmptyText() {
        assertNull(DateTimeUtils.getDateFromTimeUTC(null))
        assertNull(DateTimeUtils.getDateFromTimeUTC("12/04/2021"))
        assertEquals("", DateTimeUtils.convertUTCToDateString("", "dd-MM-yyyy HH:mm"))
        // A day the month does not have gives null, so the parser does not roll it over into the
        // next month.
        assertNull(DateTimeUtils.getDateTimeFormat("31/02/1990", "dd/MM/yyyy"))
        // Parsing and then formatting with the same pattern gives back the input text.
        assertEquals("05/03/1990", DateTimeUtils.getDateTimeFormat(DateTimeUtils.getDateTimeFormat("05/03/1990", "dd/MM/yyyy")!!, "dd/MM/yyyy"))
    }

    @Test
    fun durationsAreSplitIntoClockParts() {
        val millis = 90_061_000L // 1 day, 1 hour, 1 minute, 1 second
        assertEquals("01", DateTimeUtils.millisToDayFormat(millis))
        assertEquals("01", DateTimeUtils.millisToHourFormat(millis))
        assertEquals("01", DateTimeUtils.millisToMinuteFormat(millis))
        assertEquals("01", DateTimeUtils.millisToSecondFormat(millis))
        // The 24-hour form does not wrap at a day: 1 day and 1 hour show as 25 hours.
        assertEquals("25:01:01", DateTimeUtils.getDurationTimeFormat24H(millis))
        // 95 000 ms is 1 minute and 35 seconds.
        assertEquals("01:35", DateTimeUtils.convertMillisecondToDuration(95_000))
        assertEquals("01:35", DateTimeUtils.getDateTimeFormat(95_000L, "mm:ss"))
    }
}
