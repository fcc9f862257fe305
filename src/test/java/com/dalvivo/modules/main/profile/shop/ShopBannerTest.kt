package com.dalvivo.modules.main.profile.shop

import android.provider.Settings
import androidx.core.os.bundleOf
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A buyer opens a seller's shop page: the seller's running banner shows, and tapping it opens the banner's product. */
@RunWith(RobolectricTestRunner::class)
class ShopBannerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aRunningBannerShowsAndOpensItsProduct() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Banner Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Banner dress","price":90000,"quantity_ware_house":5}""").asJsonObject["_id"].asString
        val now = System.currentTimeMillis() / 1000
        call("POST", "api/v2/mobile/banners", seller, """{"name":"Winter sale","image":"http://127.0.0.1:3004/b.png",
            "start_time":${now - 60},"end_time":${now + 3600},"products":["$product"]}""")
        val sellerId = call("GET", "api/v1/mobile/profile/me", seller, null).asJsonObject["_id"].asString
        UserPref(app).saveToken(register("sbb"))
        awaitApproval()

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, TabShopProfileFragment::class.java,
            bundleOf(TabShopProfileFragment.USER_ID to sellerId, TabShopProfileFragment.SHOP_ID to shop))).setup().get()
        idleUntil { withText(activity.window.decorView, "Winter sale") != null }
        clickable(withText(activity.window.decorView, "Winter sale")!!).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(product, shadowOf(activity).nextStartedActivity.getParcelableExtra<Product>(ProductDetailActivity.EXTRA_PRODUCT)?.id)
    }
}
