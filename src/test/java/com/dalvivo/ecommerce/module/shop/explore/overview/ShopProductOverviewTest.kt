package com.dalvivo.ecommerce.module.shop.explore.overview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A shop's product overview opens from its link (shop id, list type, title) and lists that shop's
 * products under the title.
 */
@RunWith(RobolectricTestRunner::class)
class ShopProductOverviewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun theOverviewLinkListsTheShopsProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = call("POST", "api/v2/auth/register", null, account("seller")).asString
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Wool Shop"}""").asJsonObject["_id"].asString
        listOf("Wool scarf" to 50000, "Wool hat" to 80000).forEach { (name, price) ->
            call("POST", "api/v1/mobile/products", seller,
                """{"name":"$name","price":$price,"sale_price":$price,"quantity":5,"shop_id":"$shop"}""")
        }
        UserPref(app).saveToken(call("POST", "api/v2/auth/register", null, account("buyer")).asString)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/overview/$shop/hot_deal/Hot%20deals"))
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val page = Robolectric.buildActivity(ProductOverviewActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { "Wool hat" in texts(page.window.decorView) }

        assertTrue(texts(page.window.decorView).containsAll(
            listOf("Hot deals", "Wool scarf", "50.000 ₫", "Wool hat", "80.000 ₫")))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun account(who: String) =
        """{"email":"$who-${System.nanoTime()}@example.test","password":"secret-1","name":"$who"}"""

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun call(method: String, path: String, token: String?, json: String?): JsonElement {
        val request = Request.Builder().url(baseUrl + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bidu $it") }
        val body = OkHttpClient().newCall(request.build()).execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.get("data")
    }
}
