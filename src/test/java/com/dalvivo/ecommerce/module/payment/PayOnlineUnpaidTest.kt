/*
 * Sets up a seller with a shipping fee, payment methods, a shop and a product, plus a buyer with
 * an address and a cart entry, all through server calls. It then drives cart, checkout and the
 * payment method list. Robolectric does not deliver activity results on its own, so the method
 * screen's result is handed back to checkout by hand. Placing the order starts the payment screen,
 * which starts the gateway activity. Once that returns unpaid, the assertions check the toast, the
 * move to order management and the server's order record.
 */
package com.dalvivo.ecommerce.module.payment

import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.order.OrderManagerActivity
import com.dalvivo.ecommerce.module.payment.method.PaymentMethodActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.google.gson.Gson
import com.vnpay.authentication.VNP_AuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * At checkout the buyer picks the online method in the payment method list; placing the order opens
 * the payment screen with the gateway's page, the gateway (stand-in) comes back unpaid, and the
 * order stays pending and unpaid with the online method.
 */
@RunWith(RobolectricTestRunner::class)
class PayOnlineUnpaidTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anOnlinePaymentLeftUnpaidKeepsTheOrderUnpaid() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // A 30000 shipping fee for the seller, which the checkout total below adds to the product
        // price.
        call("POST", "api/v1/mobile/shipping-methods", seller, """{"shipping_method_id":"620c942074e40ed44d99de11","name_query":"VIETTELPOST","shipping_fee":30000}""")
        // Both methods are created only when the server lists none, so the method list later shows
        // exactly two rows.
        if (call("GET", "api/v2/mobile/payment-methods/get-all", seller, null).asJsonArray.size() == 0) {
            call("POST", "api/v2/mobile/payment-methods", seller, """{"name":"Cash","name_query":"CASH"}""")
            call("POST", "api/v2/mobile/payment-methods", seller, """{"name":"VNPAY","name_query":"VNPAY"}""")
        }
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Pay Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Silk scarf","price":40000,"sale_price":40000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Lan","phone":"0901000003","street":"5 Hang Bac",
            "state":{"Id":"1","Name":"Ha Noi"},"district":{"Id":"102","Name":"Hoan Kiem"},"ward":{"Id":"10201","Name":"Hang Bac"}}""")
        call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$product","quantity":1}""")
        UserPref(app).saveToken(buyer)
        // User info is built straight from JSON with `phoneVerified` true, without a profile call.
        UserPref(app).saveUserInfo(Gson().fromJson("""{"name":"buyer","phoneVerified":true}""", User::class.java))

        val cart = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerCartFragment::class.java)).setup().get()
        val list = cart.findViewById<RecyclerView>(R.id.rvCart)
        idleUntil { list.childCount > 0 && "Silk scarf" in texts(list) }
        // Pressing and clicking the shop checkbox selects the shop's items for purchase.
        list.getChildAt(0).findViewById<View>(R.id.cbSelectShop).apply { isPressed = true; performClick() }
        // 40000 for the scarf plus 30000 shipping gives the expected total of 70.000 ₫, written
        // with dot grouping.
        idleUntil { cart.findViewById<TextView>(R.id.tvPurchase).text.endsWith("70.000 ₫") }
        cart.findViewById<View>(R.id.viewPurchase).performClick()
        idleUntil { shadowOf(cart).peekNextStartedActivity() != null }
        val checkout = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(cart).nextStartedActivity).setup().get()
        // The buyer's address line appearing shows that checkout has loaded.
        idleUntil { "Lan - 0901000003" in texts(checkout.window.decorView) }

        checkout.findViewById<View>(R.id.tvSelectionPaymentMethod).performClick()
        idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val pick = shadowOf(checkout).nextStartedActivity
        val methods = Robolectric.buildActivity(PaymentMethodActivity::class.java, pick).setup().get()
        val rows = methods.findViewById<RecyclerView>(R.id.rvPaymentMethod)
        idleUntil { rows.childCount == 2 }
        // The online row is picked by its logo's resource id rather than by its position in the
        // list.
        val vnpay = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { shadowOf(it.findViewById<ImageView>(R.id.ivLogoPaymentMethod).drawable).createdFromResId == R.drawable.ic_vnpay }
        vnpay.performClick()
        idleUntil { vnpay.findViewById<CheckBox>(R.id.cbPaymentMethod).isChecked }
        methods.findViewById<View>(R.id.viewSubmit).performClick()
        // Returns the method screen's result code and data to checkout against the original
        // request intent `pick`.
        shadowOf(checkout).receiveResult(pick, shadowOf(methods).resultCode, shadowOf(methods).resultIntent)
        // Checkout shows the chosen method through its icon, so the wait is on the `ic_vnpay`
        // drawable.
        idleUntil { checkout.findViewById<ImageView>(R.id.ivPaymentMethod).drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_vnpay }

        checkout.findViewById<View>(R.id.viewCreateOrder).performClick()
        // Only a start of `PaymentActivity` ends the wait; any other started intent keeps it
        // polling.
        idleUntil { shadowOf(checkout).peekNextStartedActivity()?.component?.className == PaymentActivity::class.java.name }
        val payIntent = shadowOf(checkout).nextStartedActivity
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, payIntent).setup().get()
        // The payment screen starts the gateway activity during its own setup.
        val gateway = shadowOf(payment).nextStartedActivity
        assertEquals(VNP_AuthenticationActivity::class.java.name, gateway.component!!.className)
        // The gateway URL must carry a `vnp_TxnRef` parameter.
        assertTrue(gateway.getStringExtra("url")!!.contains("vnp_TxnRef="))
        // Building the gateway activity produces its unpaid return to the payment screen.
        Robolectric.buildActivity(VNP_AuthenticationActivity::class.java, gateway).setup()
        idleUntil { payment.isFinishing }
        assertEquals(payment.getString(R.string.payment_failed_please_check_again), ShadowToast.getTextOfLatestToast())
        assertEquals(OrderManagerActivity::class.java.name, shadowOf(payment).nextStartedActivity.component!!.className)

        // `single()` fails unless the buyer has exactly one order on the server.
        val order = call("GET", "api/v1/mobile/orders", buyer, null).asJsonArray.single().asJsonObject
        assertEquals("VNPAY", order["payment_method"].asJsonObject["name_query"].asString)
        // The order keeps the online method but stays `pending`.
        assertEquals("pending", order["payment_status"].asString)
    }
}
