/*
 * Registers a user with a known password and opens SettingPasswordFragment signed in as that user.
 * It then tries three changes, reading the toast each one shows. The order matters, because only
 * the last attempt changes the password on the server. A final login with the new password
 * confirms the change was saved.
 */
package com.dalvivo.modules.settings.password

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.IntentActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Change the password from settings (account, password), as the account screen opens it: the
 * password rules first, then the server's check of the current password, then the change.
 */
@RunWith(RobolectricTestRunner::class)
class SettingPasswordFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One unique email per test instance, used both to register and for the final login.
     */
    private val email = "an-${System.nanoTime()}@example.test"

    /**
     * Posts JSON to the community endpoint plus `path` with no auth header and parses the body as
     * a JSONObject. A missing body throws.
     */
    private fun call(path: String, json: String) = JSONObject(OkHttpClient().newCall(
        Request.Builder().url(app.getString(R.string.bidu_community_end_point) + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().body!!.string())

    /**
     * Clears the last toast so an earlier message is not read again. It fills the new and confirm
     * fields with the same value and runs queued work so text watchers settle before Save. It then
     * polls up to 15 s and returns null if no toast appears.
     */
    private fun toastAfter(activity: IntentActivity, current: String, new: String): String {
        ShadowToast.reset()
        activity.findViewById<EditText>(R.id.etCurrentPassword).setText(current)
        activity.findViewById<EditText>(R.id.etNewPassword).setText(new)
        activity.findViewById<EditText>(R.id.etConfirmNewPassword).setText(new)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.tvSave).performClick()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && ShadowToast.getTextOfLatestToast() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aWeakNewOrAWrongCurrentPasswordIsRefusedAndARightChangeIsKept() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The register response's "data" field is the token.
        val token = call("v2/auth/register", """{"name":"An","email":"$email","password":"Secret-12"}""").getString("data")
        UserPref(app).saveToken(token)
        val intent = IntentActivity.getIntent(app, SettingPasswordFragment::class.java)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()

        // The current password is right but "weakpass" breaks the password rules, so the app
        // refuses it before calling the server.
        assertEquals(app.getString(R.string.register_password_tutorial), toastAfter(activity, "Secret-12", "weakpass"))
        // A valid new password with a wrong current password gets the server's own message.
        assertEquals("Current password is wrong", toastAfter(activity, "Wrong-123", "Better-34"))
        // A right current password and a valid new one gives the success toast. After this the
        // password is "Better-34".
        assertEquals(app.getString(R.string.change_password_succeed), toastAfter(activity, "Secret-12", "Better-34"))

        // The server now takes the new password.
        assertTrue(call("v1/auth/login", """{"email":"$email","password":"Better-34"}""").getBoolean("success"))
    }
}
