package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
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

/** A product with a running group buy opens from its link and shows the group buy's countdown line. */
@RunWith(RobolectricTestRunner::class)
class ProductGroupBuyTest {

    @Test
    fun aProductWithARunningGroupBuyOpens() {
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
        assertTrue(texts(page.window.decorView).toString(), "Wool scarf" in texts(page.window.decorView))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.viewLineEventSale).visibility)
    }
}
