/*
 * Drives the seller's order detail screen against the server that the helpers reach. Setup uses
 * call to create a seller, a buyer, a shop and a wait_to_pick order, then stores the seller's
 * token so the screens act as the seller. Both tests enter the same way: DeepLinkActivity is built
 * with the seller order link, and the intent it starts is built into a SellerOrderDetailActivity
 * by the test itself. The first test goes through the second action, the reasons sheet, submit and
 * the confirmation, then polls the server. The second recreates the screen while the sheet is
 * open.
 */
package com.dalvivo.seller.module.order.detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.order.cancel.CancelOrderDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A seller opens an order of the shop through its deep link and cancels it with the first reason
 * offered; the stand-in server then holds the order as cancelled by the seller with that reason.
 * The reasons sheet closes when the screen is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class SellerOrderCancelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cancellingWithAReasonCancelsTheOrderOnTheServer() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val buyer = register("buyer")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""")
        // The buyer posts the order into the seller's shop. nanoTime modulo 100000 gives five
        // digits that vary by run, so 123456789012 yields "T89012". The order starts in
        // wait_to_pick, the state in which the test expects the second action to read Cancel
        // order.
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"T${System.nanoTime() % 100000}","shop":{"_id":"${shop.asJsonObject["_id"].asString}"},"shipping_status":"wait_to_pick",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""")
        val orderId = order.asJsonObject["_id"].asString
        // The token is saved after every setup call, so the screens built below use the seller's
        // account, not the buyer's.
        UserPref(app).saveToken(seller)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/seller/$orderId"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // DeepLinkActivity only routes. Robolectric does not launch the activity it starts, so
        // that intent is built into the detail screen here.
        val activity = Robolectric.buildActivity(SellerOrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        val second = activity.findViewById<TextView>(R.id.tvSecondAction)
        // The wait ends only once the second slot is visible and labelled Cancel order, so the
        // click below reaches the cancel action.
        idleUntil { second.visibility == View.VISIBLE && second.text == activity.getString(R.string.cancel_order) }

        second.performClick()
        // The reasons sheet is searched for among the children of the screen's fragments, not in
        // the activity's own manager. It counts only once its view exists, so tvSubmit can be
        // found below.
        idleUntil { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is CancelOrderDialog && it.view != null } } }
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is CancelOrderDialog }
        // No reason is tapped. Submit sends the first one offered, which the last assertion
        // expects to be the sold_out text.
        dialog.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        // The second question has its buttons swapped: the negative one cancels.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNegative).performClick()
        // The cancel request finishes after the click returns, so the server is polled until it
        // reports canceled instead of being read once.
        idleUntil { call("GET", "api/v1/mobile/orders-seller/$orderId", seller, null).asJsonObject["shipping_status"].asString == "canceled" }

        // The order is read again after the wait so that all three fields come from one response.
        // cancel_reason must hold the reason's display text from the app's string resource, not a
        // code.
        val kept = call("GET", "api/v1/mobile/orders-seller/$orderId", seller, null).asJsonObject
        assertEquals("canceled", kept["shipping_status"].asString)
        assertEquals("seller", kept["cancel_type"].asString)
        assertEquals(activity.getString(R.string.sold_out), kept["cancel_reason"].asString)
    }

    @Test
    fun theReasonsSheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Turn Shop"}""").asJsonObject["_id"].asString
        val orderId = call("POST", "api/v1/mobile/orders", register("buyer"), """{"order_number":"U${System.nanoTime() % 100000}","shop":{"_id":"$shop"},
            "shipping_status":"wait_to_pick","order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(seller)

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/seller/$orderId"))).setup().get()
        val screen = Robolectric.buildActivity(SellerOrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        val second = screen.get().findViewById<TextView>(R.id.tvSecondAction)
        idleUntil { second.visibility == View.VISIBLE && second.text == screen.get().getString(R.string.cancel_order) }
        second.performClick()
        // This is a lambda, so each call reads the managers afresh. After recreate they are new
        // objects, and a list taken earlier would still hold the old sheet.
        val sheets = { screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CancelOrderDialog>() }
        idleUntil { sheets().any { it.view != null } }

        // Turned (recreated): the sheet, whose callback is gone, closes instead of crashing the screen.
        screen.recreate()
        // Idling the main looper runs the work that recreation posted, including the sheet's
        // closing, before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing with an empty list makes a failure print any sheets still attached.
        assertEquals(emptyList<CancelOrderDialog>(), sheets())
    }
}
