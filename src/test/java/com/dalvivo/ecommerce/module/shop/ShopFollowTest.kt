/*
 * Sets up a seller with a shop and a product, and a buyer whose token the app stores, using the
 * register and call helpers. The product is opened as a deep link through DeepLinkActivity, and
 * the intent that activity starts is replayed into ProductDetailActivity. After the product name
 * shows, the shop owner's user id is read from the product as the buyer sees it. Then the follow
 * control is clicked, and both the toast and the owner's follower list are checked.
 */
package com.dalvivo.ecommerce.module.shop

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A buyer follows a shop from the shop card of its product page: the server keeps the buyer as a
 * follower of the shop's owner and the page says the follow succeeded.
 */
@RunWith(RobolectricTestRunner::class)
class ShopFollowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun followOnTheShopCardMakesTheBuyerAFollower() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // The created shop's _id ties the product below to this shop.
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Silk Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Silk tie","price":70000,"sale_price":70000,"quantity":4,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        // Only the buyer's token is saved, so the page and the follow act as the buyer.
        UserPref(app).saveToken(buyer)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // The router does not show the product itself; the intent it started is handed to a new
        // ProductDetailActivity.
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Silk tie" in texts(page.window.decorView) }
        // The follower list is kept under the owner's user, not under the shop id, so the owner is
        // read from the product's shop.
        val owner = call("GET", "api/v1/mobile/products/$product", buyer, null).asJsonObject["shop"].asJsonObject["user_id"].asString

        page.findViewById<View>(R.id.flFollow).performClick()
        // Waits for any toast; the next line then checks that it carries the success text.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(app.getString(R.string.follow_success), ShadowToast.getTextOfLatestToast())
        // Exactly one follower is expected, because the freshly registered seller had none before
        // this buyer.
        assertEquals(1, call("GET", "api/v1/profile/$owner/follower", buyer, null).asJsonArray.size())
    }
}
