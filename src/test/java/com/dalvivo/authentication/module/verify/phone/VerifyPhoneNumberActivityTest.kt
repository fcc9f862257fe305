/*
 * Runs the phone verification screens under Robolectric, against the endpoint in the app's string
 * resource. The first test registers an account, stores its token and a user holding only a phone
 * number in UserPref, and opens the verification screen. It takes the resend countdown appearing
 * as the sign that a code was requested, then enters a wrong code and expects a refusal dialog.
 * The second test hosts the number-input fragment in IntentActivity, submits a five-digit number,
 * dismisses the warning and recreates the activity to check that the warning stays away. The texts
 * helper gathers the visible text of a view tree for these dialog checks.
 */
package com.dalvivo.authentication.module.verify.phone

import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.base.IntentActivity
import com.dalvivo.authentication.module.verify.phone.input.InputPhoneNumberVerifyFragment
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Verify the phone by code: opening the screen sends a code to the stored number (the stand-in
 * server prints it for a person to read); a code that is not the one sent is refused; a number too
 * short is told once, not again when the screen turns.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyPhoneNumberActivityTest {

    /**
     * Depth-first walk: a TextView gives its own text when it is not empty, and a ViewGroup joins
     * its children's lists in child order. Buttons and EditTexts are TextViews, so their text is
     * included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCodeIsSentToTheStoredNumberAndAWrongCodeIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        // Gives the device a fixed ANDROID_ID before the register call and the screen read it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val body = """{"name":"Vy","email":"vy-${System.nanoTime()}@example.test","password":"Secret-12"}"""
        val request = Request.Builder().url(app.getString(R.string.bidu_community_end_point) + "v2/auth/register")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val token = JSONObject(OkHttpClient().newCall(request).execute().body!!.string()).getString("data")
        UserPref(app).saveToken(token)
        // Only phoneNumber is present in the JSON, so Gson leaves the user's other fields unset;
        // this number is where the screen sends the code.
        UserPref(app).saveUserInfo(Gson().fromJson("""{"phoneNumber":"0912345678"}""", User::class.java))

        val activity = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java).setup().get()
        // The code went out: the resend countdown runs, and no error was shown.
        idleUntil(15_000) { activity.findViewById<View>(R.id.tvCountDownTimer)?.visibility == View.VISIBLE }
        // Asserted again because idleUntil returns silently on timeout.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvCountDownTimer).visibility)
        // getShownDialogs holds every dialog shown so far, so an error dialog that is still
        // visible fails here.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })

        // Six zeros serve as a code other than the one sent.
        activity.findViewById<EditText>(R.id.otpView).setText("000000")
        activity.findViewById<View>(R.id.tvVerifyCodeOTP).performClick()
        // Waits for a showing dialog that has at least one text, so first() below has an element
        // to take.
        idleUntil(15_000) { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).isNotEmpty() } == true }

        // first() takes the earliest text in depth-first order, so the message must come before
        // any button label in the dialog's layout.
        assertEquals("Wrong verification code", texts(ShadowDialog.getLatestDialog().window!!.decorView).first())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aShortNumberIsToldOnceAndNotAgainAfterTheScreenTurns() {
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so that the same activity can be recreated later.
        val controller = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, InputPhoneNumberVerifyFragment::class.java)).setup()
        // Five digits, shorter than a full number.
        controller.get().findViewById<EditText>(R.id.etPhoneNumber).setText("09123")
        controller.get().findViewById<View>(R.id.buttonGetOTPCode).performClick()
        idleUntil(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Please enter full phone number"))
        // Dismissed so that it cannot count as showing after recreation.
        ShadowDialog.getLatestDialog().dismiss()

        // Destroys and rebuilds the activity, as a configuration change such as a rotation would.
        controller.recreate()
        // A pass is expected to wait the full 2 seconds; a dialog that reappears ends the wait
        // early and fails the next assertion.
        idleUntil(2_000) { ShadowDialog.getShownDialogs().any { it.isShowing } }
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }
}
