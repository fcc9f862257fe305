/*
 * Runs PromotionFragment in IntentActivity as a signed-in buyer and inspects its
 * PromotionShopFragment, found among the child fragments of the activity's fragments. Vouchers are
 * created by a seller through call. The first test checks which discount labels appear. The second
 * deletes a voucher after it is listed, taps it, and checks that VoucherDetailDialog shows its
 * error view with the loading view hidden.
 */
package com.dalvivo.ecommerce.module.promotion.shop

import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The promotions screen's shop page offers the shops' vouchers still on offer: an ended one and one set not to display are left out.
 * A voucher whose detail fails to load shows its error without the spinner.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionShopTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anEndedOrNotDisplayedShopVoucherIsNotOffered() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("ps")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Promo Shop"}""").asJsonObject["_id"].asString
        // display defaults to all. The percent value makes each voucher's label unique, for
        // example Discount 87%.
        fun voucher(percent: Int, end: String, display: String = "all") = call("POST", "api/v1/mobile/vouchers", seller,
            """{"name":"Off $percent","shop_id":"$shop","classify":"discount","type":"percent","value":$percent,"end_time":"$end","display_mode":"$display"}""")
        // Its end time is in the past, so it has ended.
        voucher(83, "2000-01-01T00:00:00.000Z")
        // Running and displayed, the only one of the three expected on screen.
        voucher(87, "2099-01-01T00:00:00.000Z")
        // Running, but with display_mode set to none.
        voucher(89, "2099-01-01T00:00:00.000Z", "none")
        UserPref(app).saveToken(register("pb"))

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, PromotionFragment::class.java)).setup().get()
        // Empty until the shop page exists and has a view, so the wait below keeps polling instead
        // of failing.
        fun shown() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PromotionShopFragment>().firstOrNull()?.view?.let(::texts).orEmpty()
        idleUntil { "Discount 87%" in shown() }
        // Other vouchers may be listed too, so only the three labels made here are compared, and
        // just the 87% one may remain.
        assertEquals(listOf("Discount 87%"), shown().filter { it in listOf("Discount 83%", "Discount 87%", "Discount 89%") })
    }

    @Test
    fun aVoucherDetailThatFailsToLoadShowsItsErrorWithoutTheSpinner() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("pd")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Gone Shop"}""").asJsonObject["_id"].asString
        val voucher = call("POST", "api/v1/mobile/vouchers", seller,
            """{"name":"Off 79","shop_id":"$shop","classify":"discount","type":"percent","value":79,"end_time":"2099-01-01T00:00:00.000Z"}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(register("pe"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, PromotionFragment::class.java)).setup().get()
        val page = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PromotionShopFragment>().firstOrNull() }
        // Waits for the voucher's label to appear, so it can be tapped after the voucher is
        // deleted.
        idleUntil { page()?.view?.let { withText(it, "Discount 79%") } != null }

        // The seller removes the voucher after the list showed it, so its detail no longer loads.
        call("DELETE", "api/v1/mobile/vouchers/$voucher", seller, null)
        clickable(withText(page()!!.requireView(), "Discount 79%")!!).performClick()
        // The detail sheet is looked up by its class's simple name in the shop page's child
        // manager.
        val sheet = { (page()!!.childFragmentManager.findFragmentByTag(VoucherDetailDialog::class.simpleName) as? DialogFragment)?.view }
        idleUntil { sheet()?.findViewById<View>(R.id.viewError)?.isVisible == true }
        assertTrue(sheet()!!.findViewById<View>(R.id.viewError).isVisible)
        // isVisible reads only this view's own visibility, so the spinner counts as hidden only if
        // it is itself set not visible.
        assertFalse(sheet()!!.findViewById<View>(R.id.viewLoading).isVisible)
    }
}
