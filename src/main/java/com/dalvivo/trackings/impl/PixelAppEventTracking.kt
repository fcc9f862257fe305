/*
 * Sends BEvents to the Meta app events logger. The event data map is converted to a Bundle, logged
 * for debugging, and then sent either as a plain event or with a price. Only the name
 * event_purchase is reported as a purchase. A helper turns a content list into JSON text.
 */
package com.dalvivo.trackings.impl

import android.content.Context
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.BaseTrackingManager
import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency
import com.google.gson.Gson

class PixelAppEventTracking(
    val context: Context
) : BaseTrackingManager() {
    companion object {
        const val EVENT_PURCHASE = "event_purchase"
    }

    /**
     * Created on first use, so building this tracker does not touch the SDK.
     */
    private val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(context) }

    override fun trackPixelEvent(event: BEvent) {
        // Each map entry becomes a pair for bundleOf, which throws IllegalArgumentException for a
        // value type a Bundle cannot hold. A null data map passes a null bundle.
        val data = event.data?.toList()?.toTypedArray()?.let { bundleOf(*it) }
        Timber.d("/// Meta Pixel AppEvent event=${event.name} data=${data}")
        logger.logEvent(event.name, data)
    }

    override fun trackPixelEventWithPrice(event: BEvent, price: Double) {
        val data = event.data?.toList()?.toTypedArray()?.let { bundleOf(*it) }
        Timber.d("/// Meta Pixel AppEvent with price=$price event=${event.name} data=${data}")
        // A purchase is logged through logPurchase in VND, with the price as a BigDecimal. For
        // example, 150000.0 becomes 150000.0 VND. Any other name sends the price as the event's
        // value to sum.
        if (event.name == EVENT_PURCHASE) {
            logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("VND"), data)
        } else {
            logger.logEvent(event.name, price, data)
        }
    }
}

/**
 * Serializes the list with Gson into a JSON array of id and quantity objects. For example, one
 * item becomes [{"id":"a","quantity":2}].
 */
fun List<PixelAppEventContent>.toJson(): String = Gson().toJson(this)
