package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.graphics.ColorUtils
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A product with a running group buy opens from its link and shows the group buy's countdown line; its group-order page's countdown stands on a dark background. */
@RunWith(RobolectricTestRunner::class)
class ProductGroupBuyTest {

    private fun openProductWithGroupBuy(): ProductDetailActivity {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Wool Shop"}""").asJsonObject["_id"].asString
        val group = """{"start_time":"2020-01-01T00:00:00.000Z","end_time":"2099-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}"""
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Wool scarf","price":90000,"sale_price":90000,"quantity":3,"shop_id":"$shop","group_buy":$group}""").asJsonObject["_id"].asString

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Wool scarf" in texts(page.window.decorView) }
        return page
    }

    @Test
    fun aProductWithARunningGroupBuyOpens() {
        val page = openProductWithGroupBuy()
        assertTrue(texts(page.window.decorView).toString(), "Wool scarf" in texts(page.window.decorView))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.viewLineEventSale).visibility)
    }

    @Test
    fun theGroupOrderPageCountdownCanBeReadOnItsBackground() {
        val page = openProductWithGroupBuy()
        page.findViewById<View>(R.id.viewGroupBuy).performClick()
        val group = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { "Event finish after" in texts(group.window.decorView) }
        val countdown = group.findViewById<View>(R.id.timeCountDown)
        val color = (countdown.background as? ColorDrawable)?.color
        assertTrue("background $color", color != null && ColorUtils.calculateContrast(Color.WHITE, color) >= 4.5)
    }
}
