/*
 * Checks which shop vouchers the checkout's voucher sheet lists. The seller makes two 5% vouchers
 * for the same shop, one with display_mode "none" created first and one with "all"; the buyer's
 * one cart item is passed to CheckOutFragment as a CheckoutCartParam. Opening the sheet must list
 * only the displayed code, and typing the hidden code and applying it must make the list show only
 * that code. The sheet is found by searching fragments at every depth, because the test cannot
 * count on where the sheet is attached.
 */
package com.dalvivo.ecommerce.module.checkout

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.voucher.shop_voucher.ShopVoucherFragment
import com.dalvivo.ecommerce.pojo.repository.paramaters.CheckoutCartParam
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The checkout's shop-voucher sheet lists the shop's displayed vouchers only; one set not to display is found by typing its code. */
@RunWith(RobolectricTestRunner::class)
class CheckOutShopVoucherTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aNotDisplayedShopVoucherIsFoundByItsCodeOnly() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Hidden Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Wool scarf","price":200000,"sale_price":200000,"quantity":2,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        // A suffix of at most five digits from nanoTime keeps the codes distinct between runs;
        // both codes share it, so the filters below match only this run's vouchers.
        val n = System.nanoTime() % 100000
        // Each call makes a 5% discount voucher on the shop; only display_mode differs between the
        // two.
        fun voucher(code: String, display: String) = call("POST", "api/v1/mobile/vouchers", seller,
            """{"name":"Off","code":"$code","shop_id":"$shop","classify":"discount","type":"percent","value":5,"display_mode":"$display"}""")
        voucher("HIDDEN$n", "none") // made first, so the sheet would show it first (the sheet has room for one row)
        voucher("SHOWN$n", "all")
        val buyer = register("buyer")
        call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Lan","phone":"0901000005","street":"5 Hang Bac"}""")
        val item = call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$product","quantity":1}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)
        UserPref(app).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))

        // One shop with one cart item id, the same shape the checkout gets for a single selected
        // item.
        val param = CheckoutCartParam(shops = mutableListOf(CheckoutCartParam.ShopCheckoutCartParam(shop, mutableListOf(item))))
        val checkout = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CheckOutFragment::class.java,
            Bundle().apply { putParcelable("extra-checkout-param", param) })).setup().get()
        idleUntil { "Wool scarf" in texts(checkout.window.decorView) }
        checkout.findViewById<View>(R.id.vouchersLinearLayout).performClick()
        // Collects each fragment and, recursively, its children at any depth.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun sheet() = all(checkout.supportFragmentManager).filterIsInstance<ShopVoucherFragment>().firstOrNull()?.view
        // Keeps only texts equal to one of the two codes, so other text in the rows is ignored;
        // gives an empty list while the sheet or its list is missing.
        fun shown() = sheet()?.findViewById<View>(R.id.rvVoucher)?.let(::texts).orEmpty().filter { it == "HIDDEN$n" || it == "SHOWN$n" }
        idleUntil { shown().isNotEmpty() }
        // Exactly the displayed code: the hidden one is not listed.
        assertEquals(listOf("SHOWN$n"), shown())

        sheet()!!.findViewById<EditText>(R.id.etVoucherCode).setText("HIDDEN$n")
        sheet()!!.findViewById<View>(R.id.tvApplyVoucherCode).performClick()
        // After applying the typed code, the list holds the hidden voucher alone.
        idleUntil { shown() == listOf("HIDDEN$n") }
        assertEquals(listOf("HIDDEN$n"), shown())
    }
}
