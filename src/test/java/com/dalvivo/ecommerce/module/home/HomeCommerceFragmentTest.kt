package com.dalvivo.ecommerce.module.home

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.home.systemcategory.SystemCategoriesFragment
import com.dalvivo.modules.main.MainActivity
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
 * The commerce home on the main screen draws the server's categories and top search keywords, and
 * a category opens its product list.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCommerceFragmentTest {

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

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun homeShowsServerCategoriesAndKeywordsAndACategoryOpensItsProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"home-$tag@example.test","password":"secret-1","name":"Home"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        // The records that the home's composed answers (built into the stand-in) list.
        val categoryId = JsonParser.parseString(call("categories", """{"name":"Hats$tag","type":"product","name_localized":{"en":"Hats$tag","vi":"Hats$tag"}}"""))
            .asJsonObject.getAsJsonObject("data").get("_id").asString
        call("trending-keywords", """{"name":"straw$tag","priority":0}""")

        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        fun shown() = texts(activity.window.decorView).filter { it.isShown }
        idleUntil { shown().any { it.text.toString() == "#straw$tag" } && shown().any { it.text.toString() == "Hats$tag" } }
        assertTrue(shown().map { it.text }.toString(), shown().any { it.text.toString() == "#straw$tag" })

        var category: View = shown().first { it.text.toString() == "Hats$tag" }
        while (!category.isClickable) category = category.parent as View
        category.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IntentActivity::class.java.name, next.component?.className)
        assertEquals(SystemCategoriesFragment::class.java.name, next.getStringExtra(IntentActivity.KEY_CLAZZ))
        assertEquals(categoryId, next.getStringExtra("extra-category-id"))
    }
}
