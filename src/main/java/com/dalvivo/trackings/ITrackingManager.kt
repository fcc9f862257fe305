/*
 * Declares the tracking calls that every tracker and the fan-out manager implement.
 */
package com.dalvivo.trackings

interface ITrackingManager {
    fun trackEvent(event: BEvent)
    fun trackEventAppsFlyer(event: BEvent)
    fun firstTimeOpenApp()
    fun trackPixelEvent(event: BEvent)
    fun trackPixelEventWithPrice(event:BEvent, price: Double)
    fun onTrackingAppEvent(event: BEvent)
}
