/*
 * Implements each ITrackingManager call as a no-op, so a subclass overrides only the calls its
 * tracker handles and the rest are ignored.
 */
package com.dalvivo.trackings

open class BaseTrackingManager : ITrackingManager {
    override fun trackEventAppsFlyer(event: BEvent) {
    }

    override fun firstTimeOpenApp() {
    }

    override fun trackPixelEvent(event: BEvent) {
    }

    override fun trackEvent(event: BEvent) {
    }

    override fun onTrackingAppEvent(event: BEvent) {
    }

    override fun trackPixelEventWithPrice(event: BEvent, price: Double) {

    }
}
