/*
 * Fans each tracking call out to every tracker in the list, in list order, so callers hold one
 * ITrackingManager while each tracker gets the same arguments; with an empty list every call does
 * nothing.
 */
package com.dalvivo.trackings

class TrackingManager(private val trackers: List<ITrackingManager>) : ITrackingManager {
    /**
     * An exception thrown by one tracker stops the calls to the trackers after it.
     */
    override fun trackEvent(event: BEvent) {
        trackers.forEach {
            it.trackEvent(event)
        }
    }

    override fun trackEventAppsFlyer(event: BEvent) {
        trackers.forEach {
            it.trackEventAppsFlyer(event)
        }
    }

    override fun firstTimeOpenApp() {
        trackers.forEach {
            it.firstTimeOpenApp()
        }
    }

    override fun trackPixelEvent(event: BEvent) {
        trackers.forEach {
            it.trackPixelEvent(event)
        }
    }

    override fun trackPixelEventWithPrice(event: BEvent, price: Double) {
        trackers.forEach {
            it.trackPixelEventWithPrice(event, price)
        }
    }

    override fun onTrackingAppEvent(event: BEvent) {
        trackers.forEach {
            it.onTrackingAppEvent(event)
        }
    }
}
