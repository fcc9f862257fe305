package com.dalvivo.ecommerce.module.bestprice

import android.provider.Settings
import com.dalvivo.awaitApproval
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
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

/**
 * Best price opens on its running tab, which lists the server's products that have a group buy,
 * and not the others; its category tabs are product categories, not a "shops we love" one.
 */
@RunWith(RobolectricTestRunner::class)
class BestPriceManagerFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private var token = ""

    @Test
    fun runningTabListsTheGroupBuyProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"best-$tag@example.test","password":"secret-1","name":"Best"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val category = JsonParser.parseString(call("categories", """{"name":"Scarves$tag"}""", token)).asJsonObject.getAsJsonObject("data").get("_id").asString
        call("categories", """{"name":"Loved$tag","type":"shop_love"}""", token)
        val group = """{"start_time":"2020-01-01T00:00:00.000Z","end_time":"2099-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}"""
        call("products", """{"name":"Wool$tag scarf","price":90000,"sale_price":90000,"quantity":3,"category":{"_id":"$category","name":"Scarves$tag"},"group_buy":$group}""", token)
        call("products", """{"name":"Silk$tag tie","price":70000,"sale_price":70000,"quantity":3,"category":{"_id":"$category","name":"Scarves$tag"}}""", token)
        awaitApproval()

        val intent = IntentActivity.getIntent(app, BestPriceManagerFragment::class.java)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val results = activity.window.decorView
        idleUntil(15_000) { texts(results).contains("Wool$tag scarf") }

        assertTrue(texts(results).toString(), texts(results).contains("Wool$tag scarf"))
        assertEquals(false, texts(results).contains("Silk$tag tie") || texts(results).contains("Loved$tag"))
    }
}
