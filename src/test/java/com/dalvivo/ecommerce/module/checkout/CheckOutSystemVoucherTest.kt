/*
 * Checks that a system voucher the buyer saved is applied by the checkout without any tap and is
 * recorded on the order. The voucher has no shop_id, takes 10% with a 500000 cap and needs an
 * order of at least 8000000; the product costs 9000000. 10% of 9000000 is 900000, so the cap
 * applies and the discount is 500000. The screen must show "-500.000 ₫", and after ordering, the
 * server's order must list the voucher id and total 9000000 plus its own shipping fee minus
 * 500000.
 */
package com.dalvivo.ecommerce.module.checkout

import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A system voucher the buyer saved is applied by the checkout on its own (10% off, capped at
 * 500.000 ₫) and the placed order carries it and costs that much less.
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutSystemVoucherTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedSystemVoucherComesOffTheCheckoutAndTheOrder() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Fur Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Fur coat","price":9000000,"sale_price":9000000,"quantity":2,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        // From 8.000.000 ₫ only, so no other test's order qualifies.
        val voucher = call("POST", "api/v1/mobile/vouchers", seller, """{"name":"Tenth off","code":"F${System.nanoTime() % 100000}","classify":"discount",
            "type":"percent","value":10,"max_discount_value":500000,"min_order_value":8000000}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        // The buyer saves the voucher before checkout, which is what lets the checkout pick it up.
        call("POST", "api/v1/mobile/voucher-buyer/$voucher/save", buyer, "{}")
        call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Lan","phone":"0901000004","street":"5 Hang Bac"}""")
        val item = call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$product","quantity":1}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)
        UserPref(app).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))

        val param = CheckoutCartParam(shops = mutableListOf(CheckoutCartParam.ShopCheckoutCartParam(shop, mutableListOf(item))))
        val checkout = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CheckOutFragment::class.java,
            Bundle().apply { putParcelable("extra-checkout-param", param) })).setup().get()
        // Waits for the amount with or without its sign, then asserts the minus form, with every
        // text on screen as the failure message.
        idleUntil { "500.000 ₫" in texts(checkout.window.decorView) }
        assertTrue(texts(checkout.window.decorView).toString(), "-500.000 ₫" in texts(checkout.window.decorView))
        checkout.findViewById<View>(R.id.viewCreateOrder).performClick()
        idleUntil { call("GET", "api/v1/mobile/orders", buyer, null).asJsonArray.size() > 0 }

        val order = call("GET", "api/v1/mobile/orders", buyer, null).asJsonArray[0].asJsonObject
        assertEquals(voucher, order["system_vouchers"].asJsonArray[0].asJsonObject["id"].asString)
        // No shipping method is set up in this test, so the fee is read from the order instead of
        // being fixed here.
        assertEquals(9000000 + order["shipping_fee"].asLong - 500000, order["total_price"].asLong)
    }
}
