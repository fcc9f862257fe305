/*
 * Takes one return request through the shop's accept path. Setup makes a shipped order with one
 * item priced 120000, has the buyer file a refund for item i1, and saves the seller's token. The
 * detail fragment is then opened in IntentActivity with the order and item ids as extras. The test
 * first cancels the confirmation and checks that the server still says pending. It then confirms,
 * polls until the review reads approved, and waits for the refuse slot to go.
 */
package com.dalvivo.seller.module.order.return_refund.detail

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The shop opens a buyer's return request for one item: it shows the amount asked;
 * cancelling the confirmation changes nothing, confirming it approves the request on the server.
 */
@RunWith(RobolectricTestRunner::class)
class SellerReturnAcceptTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun confirmingTheRequestApprovesTheReturn() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val buyer = register("buyer")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""").asJsonObject["_id"].asString
        val orderId = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"T${System.nanoTime() % 100000}","shop":{"_id":"$shop"},"shipping_status":"shipped",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":120000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        // The item_id must match the order item's _id "i1", which the extras below also pass.
        call("POST", "api/v1/mobile/orders/$orderId/refund", buyer, """{"order_items":[{"item_id":"i1","reasons":[]}],"note":"Too small","refund_method":"BANK_CARD"}""")
        UserPref(app).saveToken(seller)

        val intent = IntentActivity.getIntent(app, SellerReturnOrderDetailFragment::class.java, Bundle().apply {
            putString("extra-order-id", orderId)
            putString("extra-order-item-id", "i1")
        })
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val confirm = activity.findViewById<TextView>(R.id.tvAction3)
        // The third action reading Ok marks the screen as loaded with the request still open.
        idleUntil { confirm.text == activity.getString(R.string.ok) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewAction).visibility)
        // The 120000 sale price appears as 120.000, with a dot between the thousands.
        assertTrue(activity.findViewById<TextView>(R.id.tvOrderStatusDetail).text.contains("120.000"))

        confirm.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNegative).performClick()
        // This is read right after the negative tap with no wait; pending is the state the request
        // starts in.
        assertEquals("pending", review(orderId, seller))
        Thread.sleep(700) // the button takes taps again after its delay
        idleUntil { true }
        confirm.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        // Approval is sent in the background, so the server is polled before the assertion.
        idleUntil { review(orderId, seller) == "approved" }
        assertEquals("approved", review(orderId, seller))
        // Reloaded as accepted: the refuse slot is gone, the shop now waits for the goods.
        idleUntil { activity.findViewById<View>(R.id.viewAction1).visibility != View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.viewAction1).visibility)
    }

    /**
     * Follows refund_informations, the first refund item, shop_review and status; with one
     * requested item, the first entry is the test's own. A missing field makes asJsonObject fail
     * on null rather than return a value.
     */
    private fun review(orderId: String, seller: String): String =
        call("GET", "api/v1/mobile/orders-seller/$orderId", seller, null).asJsonObject["refund_informations"]
            .asJsonObject["refund_items"].asJsonArray[0].asJsonObject["shop_review"].asJsonObject["status"].asString
}
