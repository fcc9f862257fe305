/*
 * Builds every piece of server state through direct `call`s with per-user tokens: a shop, a
 * product, a buyer address, a cart entry and the cash order. It then polls the order until the
 * server moves it to shipping, and only after that drives the app. The deep link router starts the
 * order detail screen, whose main action and confirm dialog complete the order. Each UI step is
 * asynchronous, so an `idleUntil` poll against the server or a view stands between every action
 * and the assertion that depends on it.
 */
package com.dalvivo.ecommerce.module.order.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.google.gson.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A cash order placed from the cart: the server confirms it, the seller prepares it, the carrier picks it up and
 * delivers it; the buyer's order detail then offers to confirm it received, which completes the order on the server.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDeliveryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDeliveredOrderIsConfirmedReceived() {
        // Gives the device a fixed `ANDROID_ID` before any request or screen reads it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("ds")
        val buyer = register("db")
        // Pulls the `"_id"` string out of a JSON object response; a response without `_id` throws
        // here rather than passing an empty id on.
        val id = { json: JsonElement -> json.asJsonObject["_id"].asString }
        val shop = id(call("POST", "api/v1/mobile/shops", seller, """{"name":"Delivery Shop"}"""))
        val product = id(call("POST", "api/v1/mobile/products", seller, """{"name":"Tee","price":90000,"quantity":2,"shop_id":"$shop"}"""))
        val address = id(call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Bea","phone":"0900000002","address":"12 Market St"}"""))
        val cart = id(call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$product","quantity":1}"""))
        // The order endpoint returns a wrapper whose `"orders"` array holds one order per shop;
        // with one shop in the request, element 0 is the order.
        val order = id(call("POST", "api/v1/mobile/orders", buyer, """{"address_id":"$address","payment_method_id":"cash",
            "shops":[{"shop_id":"$shop","items":[{"_id":"$cart"}]}]}""").asJsonObject["orders"].asJsonArray[0])
        val kept = { call("GET", "api/v1/mobile/orders/$order", buyer, null).asJsonObject }
        // The seller's pickup and hand-off below are sent only once the server has put the order
        // in `wait_to_pick`.
        idleUntil { kept()["shipping_status"].asString == "wait_to_pick" }
        val pickup = id(call("POST", "api/v1/mobile/addresses", seller, """{"name":"Lan","phone":"0901234567","street":"1 Kim Ma","pick_address_default":true}"""))
        call("POST", "api/v1/mobile/orders-seller/create-order", seller, """{"order_id":"$order","address_id":"$pickup"}""")
        // The longer 20_000 wait is for the carrier history; `?.asInt` turns a missing `status_id`
        // into null, so the poll keeps waiting instead of throwing.
        idleUntil(20_000) { kept()["order_shipping"].asJsonObject["history"].asJsonArray[0].asJsonObject["status_id"]?.asInt == 5 }
        assertEquals("shipping", kept()["shipping_status"].asString)
        // The token is stored only now, so the screens below act as the buyer; the server setup
        // above passed tokens directly.
        UserPref(app).saveToken(buyer)

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/buyer/$order"))).setup().get()
        // `nextStartedActivity` takes the intent the router started, so the detail screen is built
        // exactly as the deep link would open it.
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        val main = detail.findViewById<TextView>(R.id.tvMainAction)
        idleUntil { main.text == detail.getString(R.string.title_confirm_received) }
        detail.findViewById<View>(R.id.viewMainAction).performClick()
        // The latest dialog is the confirmation prompt from the main action; `tvPositive` accepts
        // it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        // Completion reaches the server asynchronously, so the status is polled before it is
        // asserted.
        idleUntil { kept()["shipping_status"].asString == "shipped" }
        assertEquals("shipped", kept()["shipping_status"].asString)
    }
}
