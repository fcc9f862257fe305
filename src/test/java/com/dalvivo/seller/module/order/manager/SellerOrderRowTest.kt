/*
 * Checks one row of the seller's order list. A pending order with a single item is created for a
 * new shop, the seller's token is stored, and the list activity is built and waited on until the
 * order's number shows. The row is then reached from that text, and its view-more-products view
 * must not be shown.
 */
package com.dalvivo.seller.module.order.manager

import android.provider.Settings
import android.view.View
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.withText
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The seller's order list: a one-product order's row shows no "View more product".
 */
@RunWith(RobolectricTestRunner::class)
class SellerOrderRowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aOneProductRowShowsNoViewMore() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""")
        // nanoTime modulo 100000 makes the number differ by run, for example "S89012". The row is
        // looked up as "#S89012".
        val number = "S${System.nanoTime() % 100000}"
        call("POST", "api/v1/mobile/orders", register("buyer"),
            """{"order_number":"$number","shop":{"_id":"${shop.asJsonObject["_id"].asString}"},"shipping_status":"pending","payment_method":{"name_query":"VNPAY"},
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""")
        UserPref(app).saveToken(seller)

        val list = Robolectric.buildActivity(OrderManagerSellerActivity::class.java).setup().get()
        idleUntil { withText(list.window.decorView, "#$number") != null }
        // findViewById searches only inside the view that clickable returns for the number text.
        // isShown is false when the view or any of its parents is hidden.
        assertFalse(clickable(withText(list.window.decorView, "#$number")!!).findViewById<View>(R.id.tvViewMoreProducts).isShown)
    }
}
