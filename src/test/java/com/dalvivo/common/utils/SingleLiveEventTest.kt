/*
 * Checks that SingleLiveEvent delivers each value to the observer active when the value is set,
 * and nothing to an observer added later. A hand-made LifecycleOwner, moved to RESUMED, makes each
 * observer active without an activity.
 */
package com.dalvivo.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    /**
     * A minimal owner whose registry the test moves by hand.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueIsDeliveredOnceAndNotReplayedToALaterObserver() {
        val event = SingleLiveEvent<String>()
        val first = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val received = mutableListOf<String>()
        event.observe(first) { received.add("first:$it") }

        // Set on the test thread, which Robolectric runs as the main thread, so each value reaches
        // the first observer straight away.
        event.value = "a"
        event.value = "b"

        // A screen that starts observing after the events (e.g. after rotation) gets nothing.
        val second = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        event.observe(second) { received.add("second:$it") }

        assertEquals(listOf("first:a", "first:b"), received)
    }
}
