package com.dalvivo.ecommerce.module.banner.product

import android.provider.Settings
import com.dalvivo.awaitApproval
import com.dalvivo.authentication.prefs.UserPref
import android.app.Activity
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.texts
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A product banner of the home opens its page, which lists the products that name the banner,
 * and not the others.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBannerProductActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var token = ""

    @Test
    fun bannerPageListsTheBannersProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"banner-$tag@example.test","password":"secret-1","name":"Banner"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val banner = JsonParser.parseString(call("system-banners", """{"name":"Winter$tag","classify":"product","is_active":true}""", token))
            .asJsonObject.getAsJsonObject("data").get("_id").asString
        call("products", """{"name":"Wool$tag scarf","price":90000,"sale_price":90000,"quantity":3,"banners":["$banner"]}""", token)
        call("products", """{"name":"Silk$tag tie","price":70000,"sale_price":70000,"quantity":3}""", token)
        awaitApproval()

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        HomeBannerProductActivity.startActivity(home, banner)
        val activity = Robolectric.buildActivity(HomeBannerProductActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val results = activity.window.decorView
        idleUntil(15_000) { texts(results).contains("Wool$tag scarf") }

        assertTrue(texts(results).toString(), texts(results).contains("Wool$tag scarf"))
        assertEquals(false, texts(results).contains("Silk$tag tie"))
    }
}
