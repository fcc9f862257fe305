/*
 * Registers a fresh account with a raw OkHttp call to bidu_commerce_end_point and saves the "data"
 * field as the token. The test then opens VerifyInputEmailFragment in an IntentActivity, types the
 * same email and asks for a code. The activity started next is built by hand and must host
 * VerifyInputOtpEmailFragment, where a wrong code is entered and the server's refusal is read from
 * a dialog. A private idleUntil handles all waiting by polling the main looper until a value
 * appears.
 */
package com.dalvivo.seller.module.verify.email.input

import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.verify.email.otp.VerifyInputOtpEmailFragment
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
 * Seller verification by email: asking for a code opens the code screen, and a code other than
 * the one the server sent is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyEmailTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aCodeIsSentAndAWrongOneIsRefused() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // nanoTime keeps the email unused on each run, and the same address is typed into the form
        // later.
        val email = "s${System.nanoTime()}@example.test"
        val body = """{"email":"$email","password":"secret-1"}""".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder()
            .url(app.getString(R.string.bidu_commerce_end_point) + "api/v2/auth/register").post(body).build()).execute()
        // The body can be read only once; its "data" field is the token string.
        UserPref(app).saveToken(JsonParser.parseString(answer.body!!.string()).asJsonObject["data"].asString)

        val form = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, VerifyInputEmailFragment::class.java)).setup().get()
        form.findViewById<EditText>(R.id.etEmail).setText(email)
        form.findViewById<TextView>(R.id.tvGetCodeOTP).performClick()
        // peekNextStartedActivity leaves the intent queued and gives null until one is started, so
        // the polling continues until the code request succeeds.
        val next = idleUntil { shadowOf(form).peekNextStartedActivity() }
        val codeScreen = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        assertEquals(VerifyInputOtpEmailFragment::class.java, codeScreen.supportFragmentManager.fragments.single().javaClass)

        codeScreen.findViewById<EditText>(R.id.otpView).setText("000000")
        codeScreen.findViewById<TextView>(R.id.tvVerifyCodeOTP).performClick()
        // isShowing is checked too, so an older dismissed dialog that still has tvContent cannot
        // end the wait.
        val dialog = idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.tvContent) != null } } // not the loading dialog
        assertEquals("Wrong verification code", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    /**
     * The helper idles the main looper and tries value once per pass, returning the first non-null
     * result. It sleeps 50 ms between passes so background network work can finish, and throws
     * AssertionError after 30 seconds of wall-clock time.
     */
    private fun <T> idleUntil(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came in time")
    }
}
