/*
 * Saves body measurements through BodyShapeSettingActivity against the community server and checks
 * the result in three places. The test registers a user, then creates a body shape with a unique
 * name and assigns it to the profile over HTTP. It loads that profile into UserPref, types eight
 * values, saves and confirms. It then reads the shape name from the screen and the prefs, the hip
 * size from the server, and the typed values from a second screen built afterwards.
 */
package com.dalvivo.modules.bodyshade.settings

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.widgets.LineUnitInputView
import com.dalvivo.idleUntil
import com.google.gson.Gson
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

/** Body measurements saved from the settings screen: the server keeps them, the user's shape shows, and the screen shows them again. */
@RunWith(RobolectricTestRunner::class)
class BodyShapeSettingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val base = app.getString(R.string.bidu_community_end_point) + "api/v1/"
    private var token = ""

    /**
     * method applies only when a JSON body is given; without one the request stays a GET. The
     * answer must be a JSON object.
     */
    private fun call(path: String, json: String? = null, method: String = "POST"): JsonObject {
        val request = Request.Builder().url(base + path)
        if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
        json?.let { request.method(method, it.toRequestBody("application/json".toMediaType())) }
        return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject
    }

    @Test
    fun savedMeasurementsShowTheShapeAndComeBack() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // tag makes the email and the shape name unique per run, so the text match below can only
        // hit this run's shape.
        val tag = System.nanoTime().toString()
        token = call("auth/register", """{"email":"shape-$tag@example.test","password":"secret-1","name":"Shaper"}""").get("data").asString
        val shape = call("body-shape", """{"bodyTypeName":"Pear$tag"}""").getAsJsonObject("data").get("_id").asString
        // The profile now points at the new shape, so the profile/me read below carries it.
        call("profile/update-profile", """{"bodyTypeId":"$shape"}""", "PUT")
        val prefs = UserPref(app)
        prefs.saveToken(token)
        // UserPref starts from the server's own profile object, parsed into User.
        prefs.saveUserInfo(Gson().fromJson(call("profile/me").get("data"), User::class.java))

        val screen = Robolectric.buildActivity(BodyShapeSettingActivity::class.java, Intent(app, BodyShapeSettingActivity::class.java)).setup().get()
        idleUntil(15_000) { screen.findViewById<LineUnitInputView?>(R.id.lineHeight) != null }
        val lines = listOf(R.id.lineHeight to "165", R.id.lineWeight to "55", R.id.lineBust to "86", R.id.lineWaist to "66",
            R.id.lineHighHip to "84", R.id.lineHip to "96", R.id.lineShoulder to "38", R.id.lineButtocks to "94")
        // Each value goes into the input's etInputValue field, focused first.
        for ((id, value) in lines) screen.findViewById<LineUnitInputView>(id).findViewById<EditText>(R.id.etInputValue).apply { requestFocus(); setText(value) }
        screen.findViewById<TextView>(R.id.tvSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets the dialog opened by Save appear; its tvPositive button confirms the save.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPositive).performClick()
        // Searches every fragment's view for a tvDesc containing the shape's unique name. The same
        // lambda serves as the wait condition and as the final check.
        val shown = { screen.supportFragmentManager.fragments.any { it.view?.findViewById<TextView>(R.id.tvDesc)?.text?.contains("Pear$tag") == true } }
        idleUntil(15_000, shown)

        assertTrue(shown())
        assertEquals("Pear$tag", prefs.getUserInfo()?.bodyShapeType)
        // 96 is the value typed into lineHip, read back from the server's bodyMeasurement as
        // hipSize.
        assertEquals(96f, call("profile/me").getAsJsonObject("data").getAsJsonObject("bodyMeasurement").get("hipSize").asFloat)
        val again = Robolectric.buildActivity(BodyShapeSettingActivity::class.java, Intent(app, BodyShapeSettingActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A screen built after saving must show the typed values again.
        assertEquals("165", again.findViewById<LineUnitInputView>(R.id.lineHeight).getValue())
        assertTrue(again.findViewById<LineUnitInputView>(R.id.lineHip).getValue() == "96")
    }
}
