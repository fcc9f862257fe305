/*
 * Works without the shared HTTP helpers: it registers a seller through its own OkHttp calls, saves
 * the token and drives CreateDiscountActivity directly. The first save is refused with the
 * please_input_discount_type message. The target is then picked as the first row of its list, the
 * text fields are filled, the value type is set to 10 percent with the unlimited option, and the
 * form is saved. Success is read from the server's RUNNING vouchers by code, checking the target,
 * type, value and minimum order value.
 */
package com.dalvivo.seller.module.discount.create

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.seller.R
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
import org.robolectric.shadows.ShadowDialog

/**
 * The shop's discount form: saving it unfilled names the first missing field; filled in through
 * its target and type screens, it keeps a voucher of the seller on the server.
 */
@RunWith(RobolectricTestRunner::class)
class CreateDiscountTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Base address of the API from the app's string resources; every path below is appended to it.
     */
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun aFormMissingItsTargetIsRefusedAndAFilledOneIsKept() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // nanoTime in the email gives each run a fresh account; post returns the reply's data
        // field, used here as the token.
        val token = post("api/v2/auth/register", null, """{"email":"s${System.nanoTime()}@example.test","password":"secret-1"}""")
        UserPref(app).saveToken(token)
        val activity = Robolectric.buildActivity(CreateDiscountActivity::class.java).setup().get()
        idle()

        activity.findViewById<View>(R.id.viewSave).performClick()
        idle()
        // The dialog's tvContent must hold exactly this resource string, not just contain it.
        assertEquals(activity.getString(R.string.please_input_discount_type),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        activity.findViewById<View>(R.id.viewDiscountTarget).performClick()
        idle()
        // The first row's holder must be bound by now; a null holder fails the test on !!.
        activity.findViewById<RecyclerView>(R.id.rvDiscountType).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // Each field gets plain digits; 200000 is checked again below as min_order_value.
        mapOf(R.id.etTitle to "Tet sale", R.id.etCode to "TET10", R.id.etDiscountQuantity to "100", R.id.etDiscountAvailable to "1",
            R.id.etMaxBudget to "5000000", R.id.etMinPrice to "200000").forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<View>(R.id.viewDiscountValueType).performClick()
        idle()
        activity.findViewById<View>(R.id.rbPercentage).performClick()
        activity.findViewById<EditText>(R.id.etPercentage).setText("10")
        activity.findViewById<View>(R.id.btUnLimit).performClick()
        activity.findViewById<View>(R.id.viewDone).performClick()
        idle()
        activity.findViewById<View>(R.id.viewSave).performClick()
        // Waits at most 30 seconds of wall time for the activity to finish, idling the looper on
        // each pass; a timeout ends the loop without failing, and the server check then decides
        // the outcome.
        val end = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) idle()

        // the form starts it now and ends it a day later, so it is listed among the running
        val kept = JsonParser.parseString(get("api/v1/mobile/vouchers?filter_type=RUNNING", token)).asJsonObject["data"].asJsonArray
            .map { it.asJsonObject }.first { it["code"].asString == "TET10" }
        assertEquals("shop", kept["target"].asString)
        assertEquals("percent", kept["type"].asString)
        assertEquals(10, kept["value"].asInt)
        assertEquals(200000, kept["min_order_value"].asInt)
    }

    /**
     * Runs queued main-looper work, sleeps 100 ms so that replies from background threads can
     * arrive, then runs whatever they posted.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * POSTs the JSON and returns the reply's data field as a string, so it only fits replies whose
     * data is a plain string.
     */
    private fun post(path: String, token: String?, json: String): String =
        JsonParser.parseString(call(Request.Builder().url(baseUrl + path).post(json.toRequestBody("application/json".toMediaType())), token))
            .asJsonObject["data"].asString

    private fun get(path: String, token: String) = call(Request.Builder().url(baseUrl + path), token)

    /**
     * Adds the Authorization header only when a token is given, then blocks on a new OkHttpClient
     * call and returns the whole body as text.
     */
    private fun call(request: Request.Builder, token: String?): String {
        token?.let { request.header("Authorization", "Bidu $it") }
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }
}
