package com.dalvivo.ecommerce.module.promotion.shop

import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The promotions screen's shop page offers the shops' vouchers still on offer: an ended one and one set not to display are left out. */
@RunWith(RobolectricTestRunner::class)
class PromotionShopTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anEndedOrNotDisplayedShopVoucherIsNotOffered() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("ps")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Promo Shop"}""").asJsonObject["_id"].asString
        fun voucher(percent: Int, end: String, display: String = "all") = call("POST", "api/v1/mobile/vouchers", seller,
            """{"name":"Off $percent","shop_id":"$shop","classify":"discount","type":"percent","value":$percent,"end_time":"$end","display_mode":"$display"}""")
        voucher(83, "2000-01-01T00:00:00.000Z")
        voucher(87, "2099-01-01T00:00:00.000Z")
        voucher(89, "2099-01-01T00:00:00.000Z", "none")
        UserPref(app).saveToken(register("pb"))

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, PromotionFragment::class.java)).setup().get()
        fun shown() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PromotionShopFragment>().firstOrNull()?.view?.let(::texts).orEmpty()
        idleUntil { "Discount 87%" in shown() }
        assertEquals(listOf("Discount 87%"), shown().filter { it in listOf("Discount 83%", "Discount 87%", "Discount 89%") })
    }
}
