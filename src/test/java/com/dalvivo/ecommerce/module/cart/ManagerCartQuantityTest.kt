/*
 * Tests the cart screen end to end. A seller with a shipping fee, a shop and a product is set up
 * on a live server, along with a buyer whose cart holds one item. The cart is then opened in
 * IntentActivity, and the test taps the first item's checkbox and plus button, checking the pay
 * label and the server's stored quantity. A second test checks, without any server, how
 * toShopVoucherParams groups products by shop.
 */
package com.dalvivo.ecommerce.module.cart

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cart lists the buyer's item under its shop; ticking the item selects it for the order
 * (total: price plus the shop's shipping fee), and the plus button raises its quantity on the
 * server and in the total.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerCartQuantityTest {

    /**
     * The Robolectric application, used for the content resolver, the preferences and the cart's
     * intent.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun selectingAnItemAndRaisingItsQuantityUpdatesTheTotal() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // The seller's shipping fee of 30000 is what the totals below add once per shop.
        call("POST", "api/v1/mobile/shipping-methods", seller, """{"shipping_method_id":"620c942074e40ed44d99de11","name_query":"VIETTELPOST","shipping_fee":30000}""")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Cart Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Linen cap","price":70000,"sale_price":70000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        // The cart item's id is kept so that the server's cart can be searched for this exact item
        // later.
        val item = call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$product","quantity":1}""").asJsonObject["_id"].asString
        // The buyer's token is saved only after the server setup, so the cart screen loads the
        // buyer's cart.
        UserPref(app).saveToken(buyer)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerCartFragment::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvCart)
        // Waits for both a first row and the product name, since the adapter may show rows before
        // the item is bound.
        idleUntil { list.childCount > 0 && "Linen cap" in texts(list) }

        tap(row(list).findViewById(R.id.cbSelectProduct))
        // Total with one cap selected: 70000 price + 30000 shipping = 100000, shown as "100.000
        // ₫".
        idleUntil { activity.findViewById<TextView>(R.id.tvPurchase).text.endsWith("100.000 ₫") }
        assertEquals(activity.getString(R.string.pay_s, "100.000 ₫"), activity.findViewById<TextView>(R.id.tvPurchase).text.toString())

        tap(row(list).findViewById(R.id.ivPlus))
        // With quantity 2: 2 × 70000 + 30000 = 170000.
        idleUntil { activity.findViewById<TextView>(R.id.tvPurchase).text.endsWith("170.000 ₫") }
        assertEquals(activity.getString(R.string.pay_s, "170.000 ₫"), activity.findViewById<TextView>(R.id.tvPurchase).text.toString())
        // Reads the first shop group under "valid" and picks the item by its saved id, so the
        // check covers the server side as well as the screen.
        val kept = call("GET", "api/v1/mobile/carts/all", buyer, null).asJsonObject["valid"].asJsonArray[0]
            .asJsonObject["items"].asJsonArray.first { it.asJsonObject["_id"].asString == item }
        assertEquals(2, kept.asJsonObject["quantity"].asInt)
    }

    @Test
    fun twoItemsOfOneShopGoToItsVoucherSearchTogether() {
        // Both products belong to shop s1, so they should form one voucher search, with total
        // 70000 + 90000 = 160000.
        val params = listOf(Product(id = "cap", shopId = "s1", salePrice = 70000), Product(id = "scarf", shopId = "s1", salePrice = 90000))
            .toShopVoucherParams()
        assertEquals(listOf(listOf("cap", "scarf") to 160000L), params.map { it.products to it.totalValue })
    }

    /** The first product row of the first shop in the cart. */
    private fun row(list: RecyclerView): View =
        list.getChildAt(0).findViewById<ViewGroup>(R.id.itemsProductLinearLayout).getChildAt(0)

    /** A finger's tap: the view is pressed while it clicks. */
    private fun tap(view: View) {
        view.isPressed = true
        // The pressed state is cleared after the click, so the view does not stay pressed for the
        // next tap.
        view.performClick()
        view.isPressed = false
    }
}
