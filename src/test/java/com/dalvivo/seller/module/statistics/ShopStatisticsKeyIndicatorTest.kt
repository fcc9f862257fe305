package com.dalvivo.seller.module.statistics

import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The shop statistics open on today's key indicators: the orders of the shop made today (a cancelled one left out),
 * their revenue and the revenue per order, as the server works them out.
 */
@RunWith(RobolectricTestRunner::class)
class ShopStatisticsKeyIndicatorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun todaysOrdersOfTheShopMakeTheKeyIndicators() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("ss${System.nanoTime()}@example.test")
        val buyer = register("sb${System.nanoTime()}@example.test")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Stats Shop"}""").asJsonObject["_id"].asString
        for ((total, status) in listOf(100000 to "pending", 250000 to "shipped", 70000 to "canceled")) {
            call("POST", "api/v1/mobile/orders", buyer, """{"shop":{"_id":"$shop"},"total_price":$total,"shipping_status":"$status"}""")
        }
        UserPref(app).saveToken(seller)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ShopStatisticsFragment::class.java)).setup().get()
        val orders = { activity.findViewById<TextView>(R.id.tvOrderTotal) }
        idleUntil { orders()?.text?.toString() == "2" }

        assertEquals("2", orders()!!.text.toString())
        assertEquals(PriceUtils.convertLongToPrice(350000), activity.findViewById<TextView>(R.id.tvTotalRevenue).text.toString())
        assertEquals(PriceUtils.convertLongToPrice(175000), activity.findViewById<TextView>(R.id.tvTotalRevenuePerOrder).text.toString())
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun register(email: String): String =
        call("POST", "api/v2/auth/register", null, """{"email":"$email","password":"secret-1","name":"T"}""").asString

    private fun call(method: String, path: String, token: String?, json: String?): JsonElement {
        val request = Request.Builder().url(baseUrl + path).method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bidu $it") }
        return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject.get("data")
    }
}
