/*
 * Checks that a date in an earlier year is formatted as year-MM-dd both by toPostTime with true
 * and by toPostTimeForComment.
 */
package com.dalvivo.modules.shared.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PostTimeTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aPostOrCommentFromAnEarlierYearShowsItsYear() {
        // Starts from now, goes back one year and pins the date to 5 March, keeping the current
        // time of day.
        val lastYear = Calendar.getInstance().apply {
            add(Calendar.YEAR, -1)
            set(Calendar.MONTH, Calendar.MARCH)
            set(Calendar.DAY_OF_MONTH, 5)
        }
        // The expected text uses the year from the same Calendar, so the test holds in any year.
        val expected = "${lastYear[Calendar.YEAR]}-03-05"
        assertEquals(expected, lastYear.time.toPostTime(context, true))
        assertEquals(expected, lastYear.time.toPostTimeForComment(context))
    }
}
