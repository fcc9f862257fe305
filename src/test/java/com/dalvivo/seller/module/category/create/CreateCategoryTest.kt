package com.dalvivo.seller.module.category.create

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowDialog

/**
 * A seller adds a shop category from the category manager: saving without a name is refused,
 * saving with one keeps the category on the server.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCategoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun aNamedCategoryIsCreatedAndAnEmptyNameIsRefused() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = call("POST", "api/v2/auth/register", null,
            """{"email":"cat-${System.nanoTime()}@example.test","password":"secret-1","name":"T"}""")["data"].asString
        UserPref(app).saveToken(token)
        val name = "Summer picks ${System.nanoTime() % 10000}"

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, CreateCategoryFragment::class.java)).setup().get()
        idleUntil { activity.findViewById<View>(R.id.viewSave) != null }
        activity.findViewById<View>(R.id.viewSave).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.please_enter_name_category)))
        ShadowDialog.getLatestDialog().dismiss()

        activity.findViewById<EditText>(R.id.etCategoryName).setText(name)
        activity.findViewById<View>(R.id.viewSave).performClick()
        idleUntil { mine(token).any { it["name"].asString == name } }
        val kept = mine(token).single { it["name"].asString == name }
        assertEquals(name, kept["name"].asString)
    }

    private fun mine(token: String): List<JsonObject> =
        call("GET", "api/v1/mobile/categories/my-shop", token, null)["data"].asJsonArray.map { it.asJsonObject }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun call(method: String, path: String, token: String?, json: String?): JsonObject {
        val request = Request.Builder().url(baseUrl + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bidu $it") }
        return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject
    }
}
