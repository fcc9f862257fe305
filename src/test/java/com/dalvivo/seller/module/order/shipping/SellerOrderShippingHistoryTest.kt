/*
 * Runs a seller's shipping flow against the live backend through the app's own screens. Helper
 * calls first set up the data: two accounts, a shop, a pickup address and an order. The seller
 * then prepares the order, and the first step of the shipping history that comes back is kept. The
 * seller's token is stored next, a deep link is routed to the order detail, and its two actions
 * are exercised in turn. Every check waits through `idleUntil`, because each screen fills itself
 * from network answers after `setup()` returns.
 */
package com.dalvivo.seller.module.order.shipping

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.detail.SellerOrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * A prepared order (pickup address chosen, waybill made): the seller prints its bill of lading, which reaches the
 * system print service (absent here, so the framework stops there), and opens its shipping history, which lists the
 * carrier's step the server recorded with its time.
 */
@RunWith(RobolectricTestRunner::class)
class SellerOrderShippingHistoryTest {

    /**
     * Application context for preferences, settings and string lookups.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun printingReachesThePrintServiceAndTheHistoryShowsThePickupStep() {
        // Gives the emulated device a fixed `ANDROID_ID` before any request or screen can read it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Two separate accounts: the buyer places the order, and only the seller prepares it and
        // views it.
        val seller = register("hs")
        val buyer = register("hb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"History Shop"}""").asJsonObject["_id"].asString
        val pickup = call("POST", "api/v1/mobile/addresses", seller, """{"name":"Lan","phone":"0901234567","street":"1 Kim Ma","pick_address_default":true}""")
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"H1","shop":{"_id":"$shop"},"shipping_status":"wait_to_pick",
            "order_items":[{"_id":"hi1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        // Preparing the order with the pickup address's id makes the server answer with
        // `order_shipping.history`, read on the next line.
        val prepared = call("POST", "api/v1/mobile/orders-seller/create-order", seller,
            """{"order_id":"$order","address_id":"${pickup.asJsonObject["_id"].asString}"}""").asJsonObject
        // The first recorded step; its `action_time` is what the timeline row must show.
        val step = prepared["order_shipping"].asJsonObject["history"].asJsonArray[0].asJsonObject
        // Stored before any activity is built, so every screen below requests as the seller.
        UserPref(app).saveToken(seller)

        // The routing activity only forwards; its next started intent is what opens the order
        // detail.
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/seller/$order"))).setup().get()
        val detail = Robolectric.buildActivity(SellerOrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        val print = detail.findViewById<TextView>(R.id.tvSecondAction)
        // Both conditions are needed: the second action is visible before the order loads, but it
        // only carries the print label once the order has loaded.
        idleUntil { print.visibility == View.VISIBLE && print.text == detail.getString(R.string.print_bill_of_lading_code) }
        print.performClick()
        // With no print service, the only trace of the print request is the `PrintManager` log
        // line naming the missing feature.
        idleUntil { ShadowLog.getLogsForTag("PrintManager").isNotEmpty() }
        assertTrue(ShadowLog.getLogsForTag("PrintManager").any { it.msg.contains("android.software.print") })

        // The main action opens the shipping info screen, hosted by `IntentActivity` and named by
        // class in `KEY_CLAZZ`.
        detail.findViewById<View>(R.id.viewMainAction).performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(ShippingInfoOrderFragment::class.java.name, next.getStringExtra(IntentActivity.KEY_CLAZZ))
        val shipping = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        // Looked up again on each call, because the fragment's layout may not exist yet; `?: 0`
        // keeps the wait going while it is null.
        val timeline = { shipping.findViewById<LinearLayout>(R.id.timeLineShippingHistoryLinearLayout) }
        idleUntil { (timeline()?.childCount ?: 0) > 0 }

        val row = timeline()!!.getChildAt(0)
        // One row for the one step that the server recorded.
        assertEquals(1, timeline()!!.childCount)
        assertEquals("Waiting for pickup", row.findViewById<TextView>(R.id.tvShippingStatus).text.toString())
        // The expected text is built through the same `DateTimeUtils` parse and format that the
        // row uses. For example, a GMT time string becomes a `Date`, which is then printed as
        // "dd-MM-yyyy HH:mm", so the result does not depend on the test's time zone.
        val at = DateTimeUtils.getDateFromTimeGMT(step["action_time"].asString)!!.time
        assertEquals(DateTimeUtils.getDateTimeFormat(java.util.Date(at), "dd-MM-yyyy HH:mm"), row.findViewById<TextView>(R.id.tvActionTime).text.toString())
    }
}
