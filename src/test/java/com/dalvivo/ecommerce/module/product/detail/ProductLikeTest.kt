/*
 * Checks the like heart on a product page. tapHeart opens a fresh page from the product deep link,
 * taps ivBookmarkProduct and returns the toast that follows. The test stores the buyer's token
 * before the first tap. It then checks the first toast, the is_bookmarked flag fetched directly
 * from the backend, and the toast from a second tap on a newly opened page.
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
import org.robolectric.shadows.ShadowToast

/** The heart on a product page likes the product for the signed-in buyer: the like is kept, and a second tap takes it back. */
@RunWith(RobolectricTestRunner::class)
class ProductLikeTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clears recorded toasts first, so the wait below ends only on a toast from this tap and not
     * from an earlier one.
     */
    private fun tapHeart(product: String): String {
        ShadowToast.reset()
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Silk blouse" in texts(page.window.decorView) }
        page.findViewById<View>(R.id.ivBookmarkProduct).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aLikedProductStaysLikedUntilTappedAgain() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("ls")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Like Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Silk blouse","price":290000,"quantity":3,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("lb")
        // Saved before any page opens, so both taps act as this buyer.
        UserPref(app).saveToken(buyer)

        assertEquals(app.getString(R.string.liked), tapHeart(product))
        // Read with the buyer's own token straight from the backend, independent of what the page
        // shows.
        assertTrue(call("GET", "api/v1/mobile/product-explores/$product", buyer, null).asJsonObject["is_bookmarked"].asBoolean) // kept on reopening
        assertEquals(app.getString(R.string.unlike), tapHeart(product))
    }
}
