/*
 * Creates a seller, a shop, a product and a buyer on the server, then opens the product the way a
 * link would. `DeepLinkActivity` resolves the link and starts the product page. The page's texts
 * are checked, then the add-to-cart button is tapped and the buyer's cart is polled through
 * `cartItems` until it holds a shop group. The group's shop, product and quantity are asserted.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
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
import org.robolectric.Shadows.shadowOf

/**
 * A buyer opens a seller's product through its deep link: the page shows its name and price, and
 * the add-to-cart button puts one of it into the buyer's cart on the server, listed under its shop.
 */
@RunWith(RobolectricTestRunner::class)
class ProductAddToCartTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun addToCartPutsTheProductInTheBuyersCart() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Wool scarf","price":90000,"sale_price":90000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        UserPref(app).saveToken(buyer)

        // The product id in the link is what the router hands to the page.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val activity = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Wool scarf" in texts(activity.window.decorView) }
        // The price is shown with dot grouping and the ₫ sign: 90000 becomes "90.000 ₫".
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Wool scarf", "90.000 ₫")))

        activity.findViewById<View>(R.id.ivAddToCart).performClick()
        // Adding to the cart is asynchronous, so the server cart is polled until it is non-empty.
        idleUntil { cartItems(buyer).size() > 0 }

        // `"valid"` holds one entry per shop, each with its own `items`.
        val shops = call("GET", "api/v1/mobile/carts/all", buyer, null).asJsonObject["valid"].asJsonArray
        assertEquals(shop, shops[0].asJsonObject["shop_id"].asString)
        val item = shops[0].asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals(product, item["product_id"].asString)
        // A single tap must add one unit.
        assertEquals(1, item["quantity"].asInt)
    }

    /**
     * Returns the `"valid"` shop groups from the buyer's cart; its size counts shops, not items.
     */
    private fun cartItems(token: String) =
        call("GET", "api/v1/mobile/carts/all", token, null).asJsonObject["valid"].asJsonArray
}
