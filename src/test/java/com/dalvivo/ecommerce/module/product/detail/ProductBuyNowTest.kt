/*
 * Runs three Buy now scenarios on `ProductDetailActivity` with a phone-verified buyer. The order
 * sheet lives in the child fragment manager of the page's `ProductDetailV3Fragment`, not in the
 * activity's own manager, so each lookup goes through that fragment. The first scenario follows
 * the sheet's buy button into checkout. The second opens the page with a product snapshot taken
 * before a price change and checks the sheet's price fields against the new price. The third
 * recreates the page and counts the sheets across all child managers.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.product.detailv3.ProductDetailV3Fragment
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A phone-verified buyer taps the product page's "Buy now": the order sheet opens, and its buy
 * button opens checkout with the product in it. A product opened from a list that still showed a
 * price cut since ended shows no struck-through old price in the sheet. When the page is recreated
 * (turned) the sheet shown is a whole one.
 */
@RunWith(RobolectricTestRunner::class)
class ProductBuyNowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buyNowOpensTheOrderSheetThenCheckout() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Linen Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Linen shirt","price":120000,"sale_price":120000,"quantity":3,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        UserPref(app).saveToken(buyer)
        // The stored user is only marked phone-verified, the state in which Buy now is expected to
        // open the sheet.
        UserPref(app).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Linen shirt" in texts(page.window.decorView) }
        assertTrue("Linen Shop" in texts(page.window.decorView)) // the shop card names the shop
        val buyNow = page.findViewById<TextView>(R.id.tvDescriptionBuyGroup)
        assertEquals("Buy Now", buyNow.text.toString())

        buyNow.performClick()
        val fragment = page.supportFragmentManager.fragments.first { it is ProductDetailV3Fragment }
        var sheet: DialogFragment? = null
        // The sheet is assigned inside the poll so that, once its view exists, the found instance
        // is the one used below.
        idleUntil { sheet = fragment.childFragmentManager.findFragmentByTag("OrderProductBottomSheetDialog") as DialogFragment?; sheet?.view != null }
        sheet!!.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }

        val next = shadowOf(page).nextStartedActivity
        // Checkout opens as an `IntentActivity`, which is then built from the same intent.
        assertEquals(IntentActivity::class.java.name, next.component?.className)
        val checkout = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        idleUntil { "Linen shirt" in texts(checkout.window.decorView) }
        // Checkout must list the product and its price 120000 as "120.000 ₫".
        assertTrue(texts(checkout.window.decorView).containsAll(listOf("Linen shirt", "120.000 ₫")))
    }

    @Test
    fun anEndedPriceCutShowsNoOldPriceInTheSheet() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Silk Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Silk scarf","price":320000,"before_sale_price":320000,"sale_price":290000,"quantity":3,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        UserPref(app).saveToken(buyer)
        UserPref(app).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))
        // The snapshot is taken while the sale price is 290000 against an earlier 320000, as a
        // list would hold it.
        val listed = Gson().fromJson(call("GET", "api/v1/mobile/product-explores/$product", buyer, null), Product::class.java)
        // The seller then sets all three prices to 250000, so no price cut remains.
        call("PUT", "api/v1/mobile/products/$product", seller, """{"price":250000,"before_sale_price":250000,"sale_price":250000}""")

        // The page receives the old snapshot as its extra instead of a product id link.
        val opened = Intent(app, ProductDetailActivity::class.java).putExtra(ProductDetailActivity.EXTRA_PRODUCT, listed) // as a list opens it
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, opened).setup().get()
        // "250.000 ₫" appearing shows that the page has replaced the snapshot with the current
        // product.
        idleUntil { "250.000 ₫" in texts(page.window.decorView) }
        page.findViewById<TextView>(R.id.tvDescriptionBuyGroup).performClick()
        val fragment = page.supportFragmentManager.fragments.first { it is ProductDetailV3Fragment }
        var sheet: DialogFragment? = null
        idleUntil { sheet = fragment.childFragmentManager.findFragmentByTag("OrderProductBottomSheetDialog") as DialogFragment?; sheet?.view != null }
        assertEquals("250.000 ₫", sheet!!.requireView().findViewById<TextView>(R.id.tvProductPrice).text.toString())
        // The struck-through old price must not be visible; hidden and gone both pass.
        assertFalse(sheet!!.requireView().findViewById<View>(R.id.tvPreProductPrice).visibility == View.VISIBLE)
    }

    @Test
    fun theOrderSheetIsWholeAfterThePageIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Cotton Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Cotton shirt","price":110000,"sale_price":110000,"quantity":3,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(register("buyer"))
        UserPref(app).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        idleUntil { "Cotton shirt" in texts(page.get().window.decorView) }
        // Collects order sheets from the child managers of every fragment on the page, so a
        // restored sheet and a newly opened one are both counted.
        fun sheets() = page.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OrderProductBottomSheetDialog>()
        page.get().findViewById<View>(R.id.tvDescriptionBuyGroup).performClick()
        idleUntil { sheets().any { it.view != null } }

        // Turned (recreated): the restored sheet, whose product and callback are gone, closes instead of crashing the
        // page; the page's kept Buy now request opens it anew, whole.
        page.recreate()
        idleUntil { sheets().any { it.view != null } }
        // Exactly one sheet means the restored sheet closed and did not stay next to the new one.
        assertEquals(1, sheets().size)
        // The sheet shows the product's price, 110000 as "110.000 ₫", so it has its product data
        // after recreation.
        assertEquals("110.000 ₫", sheets()[0].requireView().findViewById<TextView>(R.id.tvProductPrice).text.toString())
    }
}
