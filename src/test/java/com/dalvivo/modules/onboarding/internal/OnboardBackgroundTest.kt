/*
 * Checks that setProgress turns a progress value into the view's ColorDrawable background colour.
 * It also checks that progress is clamped to 0..1, with NaN treated as 0. Both tests share one
 * view, and each first reads its reference colours at 0 and 1.
 */
package com.dalvivo.modules.onboarding.internal

import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardBackgroundTest {

    private val view = OnboardBackground(RuntimeEnvironment.getApplication())

    /**
     * Assumes the background is a ColorDrawable, so any other drawable fails the test with a
     * ClassCastException.
     */
    private fun color() = (view.background as ColorDrawable).color

    @Test
    fun progressBlendsFromTheFirstToTheLastPageColour() {
        view.setProgress(0f)
        val first = color()
        view.setProgress(1f)
        val last = color()
        // Halfway must give a colour different from both ends, so the colour is blended rather
        // than snapped to one end.
        view.setProgress(0.5f)

        assertNotEquals(first, last)
        assertNotEquals(first, color())
        assertNotEquals(last, color())
    }

    @Test
    fun outOfRangeAndNaNProgressIsClamped() {
        view.setProgress(1f)
        val last = color()
        view.setProgress(0f)
        val first = color()

        // A value of 2.5 is clamped to 1, so the stored progress reads 1f and the colour equals
        // the last page's colour.
        view.setProgress(2.5f)
        assertEquals(1f, view.progress)
        assertEquals(last, color())

        // A pager with one page gives 0 / 0.
        view.setProgress(0f / 0f)
        assertEquals(0f, view.progress)
        assertEquals(first, color())

        // A negative value clamps to 0 and gives the first page's colour.
        view.setProgress(-1f)
        assertEquals(first, color())
    }
}
