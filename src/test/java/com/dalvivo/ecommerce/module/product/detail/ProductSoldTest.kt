/*
 * Places an order through the backend and checks the product page's sold count. The seller creates
 * a shop and a product; the buyer then creates an address, a cart line of two and a cash order for
 * that line. Only after that is the page opened from the product deep link.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A placed order counts its items as sold: the product page of a product ordered twice reads "2 sold". */
@RunWith(RobolectricTestRunner::class)
class ProductSoldTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anOrderedProductCountsAsSold() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("os")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Sold Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Wool scarf","price":90000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("ob")
        val address = call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Bea","phone":"0900000002","address":"12 Market St"}""").asJsonObject["_id"].asString
        // The cart line's quantity of 2 is what makes the page read 2 sold.
        val cart = call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$product","quantity":2}""").asJsonObject["_id"].asString
        // The order refers to the cart line by its id, grouped under its shop, with cash as the
        // payment method id.
        call("POST", "api/v1/mobile/orders", buyer, """{"address_id":"$address","payment_method_id":"cash","shops":[{"shop_id":"$shop","items":[{"_id":"$cart"}]}]}""")
        // Stored only for the page; the requests above pass the buyer's token directly.
        UserPref(app).saveToken(buyer)

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // Waits for the count text. If it is missing, the assertion prints all shown texts.
        idleUntil { "2 sold" in texts(page.window.decorView) }
        assertTrue(texts(page.window.decorView).toString(), "2 sold" in texts(page.window.decorView))
    }
}
