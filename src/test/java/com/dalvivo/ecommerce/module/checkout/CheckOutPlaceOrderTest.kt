/*
 * Takes one cart item through checkout to a placed order, with data set up over HTTP and the
 * screens driven in Robolectric. The seller gets a shipping method, a shop and a product; the
 * buyer gets an address and two units in the cart, then is stored in UserPref before the cart
 * screen opens. Ticking the item and tapping purchase starts the checkout, which is built from the
 * intent the cart started. Tapping create-order is then checked on the server: exactly one order,
 * both statuses pending, total 2 × 50000 + 30000 = 130000, the address's name, and an empty valid
 * list in the cart.
 */
package com.dalvivo.ecommerce.module.checkout

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * From the cart to a placed order: the selected item goes to checkout, which shows the buyer's
 * default address and the total with the shipping fee; placing the order leaves one pending,
 * unpaid order (cash on delivery) on the server and empties the cart.
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutPlaceOrderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun placingTheOrderLeavesOnePendingOrder() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // Registers the seller's shipping method with a 30000 fee; this is the fee the checkout
        // shows and adds to the total.
        call("POST", "api/v1/mobile/shipping-methods", seller, """{"shipping_method_id":"620c942074e40ed44d99de11","name_query":"VIETTELPOST","shipping_fee":30000}""")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Order Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Silk tie","price":50000,"sale_price":50000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        // This is the buyer's only address; the checkout is expected to show it as "Lan -
        // 0901000003".
        call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Lan","phone":"0901000003","street":"5 Hang Bac",
            "state":{"Id":"1","Name":"Ha Noi"},"district":{"Id":"102","Name":"Hoan Kiem"},"ward":{"Id":"10201","Name":"Hang Bac"}}""")
        // Two units at a sale price of 50000 give 100000 before shipping.
        call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$product","quantity":2}""")
        UserPref(app).saveToken(buyer)
        // Paying needs a verified phone; the app keeps the signed-in user's profile in its prefs.
        UserPref(app).saveUserInfo(Gson().fromJson("""{"name":"buyer","phoneVerified":true}""", User::class.java))

        val cart = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerCartFragment::class.java)).setup().get()
        val list = cart.findViewById<RecyclerView>(R.id.rvCart)
        idleUntil { list.childCount > 0 && "Silk tie" in texts(list) }
        // Goes from the first shop row to the first product row inside its
        // itemsProductLinearLayout and ticks that row's checkbox.
        tap(list.getChildAt(0).findViewById<ViewGroup>(R.id.itemsProductLinearLayout).getChildAt(0).findViewById(R.id.cbSelectProduct))
        // 100.000 ₫ of goods plus the 30.000 ₫ fee; the button only shows this once the item is
        // selected.
        idleUntil { cart.findViewById<TextView>(R.id.tvPurchase).text.endsWith("130.000 ₫") }
        cart.findViewById<View>(R.id.viewPurchase).performClick()
        // peek leaves the started intent in the queue, so the next statement can still take it
        // with nextStartedActivity.
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }

        val checkout = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(cart).nextStartedActivity).setup().get()
        idleUntil { "Lan - 0901000003" in texts(checkout.window.decorView) }
        assertTrue(texts(checkout.window.decorView).containsAll(listOf("Silk tie", "Lan - 0901000003", "30.000 ₫", "130.000 ₫")))
        checkout.findViewById<View>(R.id.viewCreateOrder).performClick()
        // Order creation is asynchronous, so the test polls the server until any order exists,
        // then asserts there is exactly one.
        idleUntil { call("GET", "api/v1/mobile/orders", buyer, null).asJsonArray.size() > 0 }

        val orders = call("GET", "api/v1/mobile/orders", buyer, null).asJsonArray
        assertEquals(1, orders.size())
        val order = orders[0].asJsonObject
        assertEquals("pending", order["payment_status"].asString)
        assertEquals("pending", order["shipping_status"].asString)
        assertEquals(130000, order["total_price"].asLong)
        assertEquals("Lan", order["address"].asJsonObject["name"].asString)
        assertEquals(0, call("GET", "api/v1/mobile/carts/all", buyer, null).asJsonObject["valid"].asJsonArray.size())
    }

    /**
     * Marks the view pressed for the length of the click, then releases it, so code that checks
     * isPressed treats this click as a touch.
     */
    private fun tap(view: View) {
        view.isPressed = true
        view.performClick()
        view.isPressed = false
    }
}
