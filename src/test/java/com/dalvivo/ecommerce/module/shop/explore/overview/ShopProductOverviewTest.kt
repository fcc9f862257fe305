/*
 * Creates a seller's shop with two priced products and a signed-in buyer, then waits for approval.
 * It opens a product overview deep link that carries the shop id, the list type hot_deal and a
 * percent-encoded title. The intent that DeepLinkActivity starts is passed to
 * ProductOverviewActivity, and the page must show the decoded title, both product names and their
 * formatted prices.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalvivo.awaitApproval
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

/**
 * A shop's product overview opens from its link (shop id, list type, title) and lists that shop's
 * products under the title.
 */
@RunWith(RobolectricTestRunner::class)
class ShopProductOverviewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theOverviewLinkListsTheShopsProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Wool Shop"}""").asJsonObject["_id"].asString
        // Each name and price pair becomes one product at that shop, with the sale price equal to
        // the price.
        listOf("Wool scarf" to 50000, "Wool hat" to 80000).forEach { (name, price) ->
            call("POST", "api/v1/mobile/products", seller,
                """{"name":"$name","price":$price,"sale_price":$price,"quantity":5,"shop_id":"$shop"}""")
        }
        // The buyer is registered and saved before approval, so the page is read as that buyer.
        UserPref(app).saveToken(register("buyer"))
        awaitApproval()

        // The title segment is percent-encoded; the page must show it decoded, as Hot deals.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/overview/$shop/hot_deal/Hot%20deals"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val page = Robolectric.buildActivity(ProductOverviewActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // Waits for the second product, whose arrival means the list has loaded.
        idleUntil { "Wool hat" in texts(page.window.decorView) }

        // Prices show with a dot between thousands and the dong sign, so 50000 reads as 50.000 ₫.
        assertTrue(texts(page.window.decorView).containsAll(
            listOf("Hot deals", "Wool scarf", "50.000 ₫", "Wool hat", "80.000 ₫")))
    }
}
