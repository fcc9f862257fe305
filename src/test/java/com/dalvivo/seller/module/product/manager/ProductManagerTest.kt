package com.dalvivo.seller.module.product.manager

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The product manager lists the seller's hidden product, shows it for sale and then deletes it;
 * the server follows each step.
 */
@RunWith(RobolectricTestRunner::class)
class ProductManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun aHiddenProductIsShownAndThenDeleted() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = call("POST", "api/v2/auth/register", null,
            """{"email":"pm-${System.nanoTime()}@example.test","password":"secret-1","name":"T"}""")["data"].asString
        val id = call("POST", "api/v1/mobile/products", token,
            """{"name":"Striped linen scarf","price":90000,"quantity":3,"allow_to_sell":false,"is_approved":true}""")
            .getAsJsonObject("data")["_id"].asString
        UserPref(app).saveToken(token)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerProductFragment::class.java)).setup().get()
        val root = activity.window.decorView
        idleUntil { withText(root, "Striped linen scarf") != null }
        val show = activity.getString(R.string.show)
        root.findViewById<TextView>(R.id.btHideProduct).also { assertEquals(show, it.text.toString()) }.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, show)!!).performClick()
        idleUntil { product(token, id)?.get("allow_to_sell")?.asBoolean == true }
        assertEquals(true, product(token, id)!!["allow_to_sell"].asBoolean)

        root.findViewById<View>(R.id.btRemoveProduct).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && withText(it.window!!.decorView, activity.getString(R.string.ok)) != null } == true }
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.ok))!!).performClick()
        idleUntil { product(token, id) == null }
        assertEquals(null, product(token, id))
        idleUntil { withText(root, "Striped linen scarf") == null }
        assertFalse(withText(root, "Striped linen scarf") != null)
    }

    private fun product(token: String, id: String): JsonObject? =
        call("GET", "api/v1/mobile/products/$id", token, null)["data"]?.takeIf { it.isJsonObject }?.asJsonObject

    private fun withText(view: View, text: String): View? =
        if (view.visibility != View.VISIBLE) null
        else if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { withText(g.getChildAt(it), text) }.firstOrNull() }

    private fun clickable(view: View): View = if (view.isClickable || view.parent !is View) view else clickable(view.parent as View)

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
