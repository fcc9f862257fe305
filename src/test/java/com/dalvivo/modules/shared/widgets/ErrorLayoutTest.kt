package com.dalvivo.modules.shared.widgets

import com.dalvivo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The error layout inflated from XML shows the message and retry texts that its attributes set. */
@RunWith(RobolectricTestRunner::class)
class ErrorLayoutTest {

    @Test
    fun itsAttributesSetTheMessageAndRetryTexts() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.description, "No connection").addAttribute(R.attr.action, "Reload").build()
        val error = ErrorLayout(RuntimeEnvironment.getApplication(), attrs)

        assertEquals("No connection", error.title.text.toString())
        assertEquals("Reload", error.tryAgain.text.toString())
    }
}
