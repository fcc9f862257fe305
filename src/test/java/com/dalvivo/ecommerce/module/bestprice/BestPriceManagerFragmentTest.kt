package com.dalvivo.ecommerce.module.bestprice

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Best price opens on its running tab, which lists the server's products that have a group buy,
 * and not the others.
 */
@RunWith(RobolectricTestRunner::class)
class BestPriceManagerFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = app.getString(R.string.bidu_commerce_end_point) + "api/v1/"
    private var token = ""

    private fun call(path: String, json: String): String {
        val request = Request.Builder().url(server + path).post(json.toRequestBody("application/json".toMediaType()))
        if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun runningTabListsTheGroupBuyProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"best-$tag@example.test","password":"secret-1","name":"Best"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val category = JsonParser.parseString(call("categories", """{"name":"Scarves$tag"}""")).asJsonObject.getAsJsonObject("data").get("_id").asString
        val group = """{"start_time":"2020-01-01T00:00:00.000Z","end_time":"2099-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}"""
        call("products", """{"name":"Wool$tag scarf","price":90000,"sale_price":90000,"quantity":3,"category":{"_id":"$category","name":"Scarves$tag"},"group_buy":$group}""")
        call("products", """{"name":"Silk$tag tie","price":70000,"sale_price":70000,"quantity":3,"category":{"_id":"$category","name":"Scarves$tag"}}""")

        val intent = IntentActivity.getIntent(app, BestPriceManagerFragment::class.java)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val results = activity.window.decorView
        idleUntil { texts(results).contains("Wool$tag scarf") }

        assertTrue(texts(results).toString(), texts(results).contains("Wool$tag scarf"))
        assertEquals(false, texts(results).contains("Silk$tag tie"))
    }
}
