/*
 * Forwards each BEvent to Firebase Analytics as a named event. The event's data map is copied
 * entry by entry into a parameter bundle, keeping Int, Long, Double and String values typed and
 * turning every other value into text.
 */
package com.dalvivo.trackings.impl

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.BaseTrackingManager

class FirebaseTracking(
    val context: Context
) : BaseTrackingManager() {
    /**
     * Taken from the context once, when the tracker is constructed.
     */
    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun trackEvent(event: BEvent) {
        // If event.data is null, nothing is added and the event is logged with an empty bundle.
        firebaseAnalytics.logEvent(event.name, ParametersBuilder().apply {
            event.data?.forEach {
                // Checked in order. A Float is not a Double, so 1.5f falls to the else branch and
                // is sent as the text 1.5. A Boolean likewise becomes true or false.
                when (it.value) {
                    is Int -> {
                        param(it.key, it.value as Int)
                    }

                    is Long -> {
                        param(it.key, it.value as Long)
                    }

                    is Double -> {
                        param(it.key, it.value as Double)
                    }

                    is String -> {
                        param(it.key, it.value as String)
                    }

                    else -> {
                        // Other type of data
                        param(it.key, it.value.toString())
                    }
                }
            }
        }.bundle)
    }
}
