/*
 * Sets up a server through HTTP calls and then checks what a buyer sees on ShopVoucherFragment.
 * The seller's token creates a shop, a product and two percent-discount vouchers. The buyer's
 * token is then saved to UserPref before the activity is built, so the screen's own requests are
 * made as the buyer. The test waits until the first voucher label appears and then checks which
 * labels are shown.
 */
package com.dalvivo.modules.main.profile.shop.voucher

import android.provider.Settings
import androidx.core.os.bundleOf
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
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

/** A buyer's list of a shop's vouchers: one set not to display is left out, and one for chosen products reads so. */
@RunWith(RobolectricTestRunner::class)
class ShopVoucherListTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aHiddenVoucherIsNotListedAndAProductVoucherReadsSo() {
        // Gives the device an ANDROID_ID before any screen is built.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sv")
        // Each call returns the server's JSON, and only the created object's _id is kept.
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Voucher Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Picked dress"}""").asJsonObject["_id"].asString
        // Builds a voucher whose name and value both carry the percent, so voucher(61, …) sends
        // "value":61. The text in `more` is spliced in after end_time, so it must be bare JSON
        // members with no braces and no leading comma.
        fun voucher(percent: Int, more: String) = call("POST", "api/v1/mobile/vouchers", seller,
            """{"name":"Off $percent","classify":"discount","type":"percent","value":$percent,"end_time":"2099-01-01T00:00:00.000Z",$more}""")
        // Targets the product with display_mode "all", so it is the voucher expected as "Discount
        // 61%" with the product-only note.
        voucher(61, """"target":"product","display_mode":"all","product_ids":["$product"]""")
        // Targets the whole shop but uses display_mode "none", so it is the voucher that must stay
        // off the list.
        voucher(67, """"target":"shop","display_mode":"none"""")
        // Saved only after the seeding, so the seeding calls above go out as the seller and the
        // screen runs as the buyer "svb".
        UserPref(app).saveToken(register("svb"))

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ShopVoucherFragment::class.java, bundleOf("shop_id" to shop))).setup().get()
        val shown = { texts(activity.window.decorView) }
        idleUntil { "Discount 61%" in shown() }
        // Only the two voucher labels are kept, so a list of exactly one "Discount 61%" shows the
        // 61% voucher appears once and the 67% one not at all.
        assertEquals(listOf("Discount 61%"), shown().filter { it == "Discount 61%" || it == "Discount 67%" })
        // The product note sits on a second line of a longer text, so the check matches on the
        // ending.
        assertTrue(shown().any { it.endsWith("\nApply for some product") })
    }
}
