/*
 * Each test registers a buyer, posts a pending order with one item and stores the buyer's token.
 * It then opens the order through a deep link: DeepLinkActivity is built on the link, and
 * OrderDetailActivity is built from the intent the router started. The cancel flow taps the second
 * action button, which shows CancelOrderDialog on a child manager of one of the activity's
 * fragments, then answers a confirm dialog and reads the result back from the server. The other
 * tests check that a zero before_sale_price still renders and that the reasons sheet is gone after
 * recreate().
 */
package com.dalvivo.ecommerce.module.order.detail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.order.cancel.CancelOrderDialog
import com.dalvivo.idleUntil
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A buyer opens a pending order through its deep link and cancels it: submitting without a reason
 * only asks for one; with the first reason picked and confirmed, the server holds the order as
 * cancelled by the buyer with that reason. The reasons sheet closes when the screen is recreated
 * (turned).
 */
@RunWith(RobolectricTestRunner::class)
class OrderCancelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cancellingWithAReasonCancelsThePendingOrder() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The register reply string is used directly as the buyer's token.
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"buyer-${System.nanoTime()}@example.test","password":"secret-1","name":"B"}""").asString
        // The order is sent pending in both shipping and payment status, and the wait below checks
        // that the screen then offers cancel.
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"T${System.nanoTime() % 100000}","shipping_status":"pending","payment_status":"pending",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""")
        val orderId = order.asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/buyer/$orderId"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // The intent the router started is used as-is to build the detail screen.
        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        val second = activity.findViewById<TextView>(R.id.tvSecondAction)
        // Visibility and the cancel label are both required before the tap, so the button is not
        // clicked while it shows some other action.
        idleUntil { second.visibility == View.VISIBLE && second.text == activity.getString(R.string.cancel_order) }

        second.performClick()
        // The sheet sits on a child manager of one of the activity's fragments, so every top-level
        // fragment's children are searched. A non-null view means the sheet has been created.
        idleUntil { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is CancelOrderDialog && it.view != null } } }
        val dialog = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is CancelOrderDialog }
        // This first submit comes before any reason is picked and is expected only to raise the
        // select-reason toast.
        dialog.requireView().findViewById<View>(R.id.viewSubmit).performClick()
        assertEquals(activity.getString(R.string.please_select_reason_cancel_order), ShadowToast.getTextOfLatestToast())

        val reasons = dialog.requireView().findViewById<RecyclerView>(R.id.rvCancelReason)
        idleUntil { reasons.childCount > 0 }
        // The first reason row is picked, and its text is checked against
        // buyer_reason_cancel_order_1 at the end.
        reasons.getChildAt(0).performClick()
        Thread.sleep(700) // the submit button takes taps again after its delay
        idleUntil { true }
        dialog.requireView().findViewById<View>(R.id.viewSubmit).performClick()
        // The question has its buttons swapped: the negative one cancels.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvNegative).performClick()
        // The server, read as the buyer, is the source checked, not the screen.
        idleUntil { call("GET", "api/v1/mobile/orders/$orderId", buyer, null).asJsonObject["shipping_status"].asString == "canceled" }

        val kept = call("GET", "api/v1/mobile/orders/$orderId", buyer, null).asJsonObject
        // The latest toast text is the failure message, so an error shown on screen appears in the
        // test report.
        assertEquals(ShadowToast.getTextOfLatestToast(), "canceled", kept["shipping_status"].asString)
        // cancel_type and cancel_reason show that the cancel was sent as the buyer's, with the
        // picked reason.
        assertEquals("buyer", kept["cancel_type"].asString)
        assertEquals(activity.getString(R.string.buyer_reason_cancel_order_1), kept["cancel_reason"].asString)
    }

    @Test
    fun anOrderWhoseProductHasAZeroPreSalePriceOpens() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"buyer-${System.nanoTime()}@example.test","password":"secret-1","name":"B"}""").asString
        // A before_sale_price of zero on the product is the case under test; the rest of the order
        // is the same as in the first test.
        val orderId = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"Z${System.nanoTime() % 100000}","shipping_status":"pending","payment_status":"pending",
               "order_items":[{"_id":"z1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee","before_sale_price":0}}]}""")
            .asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/buyer/$orderId"))).setup().get()
        val activity = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // Finding the product name anywhere in the window shows the item rendered despite the zero
        // price.
        idleUntil { withText(activity.window.decorView, "Tee") != null }
        assertNotNull(withText(activity.window.decorView, "Tee"))
    }

    @Test
    fun theReasonsSheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = call("POST", "api/v2/auth/register", null, """{"email":"buyer-${System.nanoTime()}@example.test","password":"secret-1","name":"B"}""").asString
        val orderId = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"U${System.nanoTime() % 100000}","shipping_status":"pending","payment_status":"pending",
               "order_items":[{"_id":"u1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""")
            .asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/buyer/$orderId"))).setup().get()
        val screen = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        val second = screen.get().findViewById<TextView>(R.id.tvSecondAction)
        idleUntil { second.visibility == View.VISIBLE && second.text == screen.get().getString(R.string.cancel_order) }
        second.performClick()
        // Reading through screen.get() means that, after recreate(), this searches the new
        // activity's fragments.
        val sheets = { screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CancelOrderDialog>() }
        idleUntil { sheets().any { it.view != null } }

        // Turned (recreated): the sheet, whose callback is gone, closes instead of crashing the screen.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty list, not only the absence of a visible sheet, shows that no CancelOrderDialog
        // was restored at all.
        assertEquals(emptyList<CancelOrderDialog>(), sheets())
    }
}
