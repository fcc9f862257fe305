/*
 * Saves a shop voucher from a product page and checks it on a second page. saveWord opens a new
 * page from the product deep link each time and returns the voucher's save view. The save on the
 * first page is tapped, and the test waits for the success toast before opening the page again and
 * reading the same view.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.idleUntil
import com.dalvivo.register
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A shop voucher the buyer saves on a product page reads saved when the page is opened again. */
@RunWith(RobolectricTestRunner::class)
class ProductVoucherSaveTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Waits only until tvSaveVoucher exists in the layout, which is enough to tap it or read its
     * text.
     */
    private fun saveWord(product: String): TextView {
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { page.findViewById<TextView>(R.id.tvSaveVoucher) != null }
        return page.findViewById(R.id.tvSaveVoucher)
    }

    @Test
    fun aSavedShopVoucherReadsSavedOnReopening() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("vs")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Voucher Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Linen skirt","price":190000,"quantity":3,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        // The voucher is tied to the product's shop and has only an end time, set far ahead, with
        // no start time given.
        call("POST", "api/v1/mobile/vouchers", seller, """{"name":"Ten off","shop_id":"$shop","classify":"discount","type":"money","value":10000,"end_time":"2099-01-01T00:00:00.000Z"}""")
        UserPref(app).saveToken(register("vb"))

        saveWord(product).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.save_voucher_success) }
        // The view reading saved on a newly opened page shows that the save outlived the page it
        // was made on.
        assertEquals(app.getString(R.string.saved), saveWord(product).text.toString())
    }
}
