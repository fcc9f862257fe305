/*
 * Fills the register form reached from SplashActivity's welcome screen and signs up twice. A
 * password without a capital or symbol brings up the password tutorial dialog and leaves the user
 * signed out. A valid one signs in, starts the home screen and saves the phone on the community
 * profile. Fields are typed with setText, and dialogText reads the text of the latest dialog.
 */
package com.dalvivo.authentication.module.register

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.authentication.WelcomeFragment
import com.dalvivo.modules.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Register from the welcome screen of a signed-out first start, with the real App, DI graph and
 * the stand-in server behind it.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest {

    @Test
    fun aWeakPasswordIsRefusedThenAValidFormRegistersAndSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // tvRegister belongs to the welcome screen, so the test waits for that screen in
        // containerSplash before tapping.
        idleUntil(15_000) { activity.supportFragmentManager.findFragmentById(R.id.containerSplash) is WelcomeFragment }
        activity.findViewById<View>(R.id.tvRegister).performClick()
        idleUntil(15_000) { activity.supportFragmentManager.findFragmentById(R.id.containerSplash) is RegisterFragment }

        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
        type(R.id.inputName, "Linh Tran")
        // nanoTime gives every run its own address, so the valid sign-up creates a new account.
        type(R.id.inputEmail, "linh-${System.nanoTime()}@example.test")
        // All lower case with digits: the app refuses it before signing up, as the two asserts
        // below check.
        type(R.id.inputPassword, "secret12")
        type(R.id.inputConfirmPassword, "secret12")
        type(R.id.inputPhone, "0912345678")
        // A finger's tap: the box is pressed while it is clicked.
        activity.findViewById<View>(R.id.cbTermAndCondition).apply { isPressed = true; performClick(); isPressed = false }
        activity.findViewById<View>(R.id.btSignUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.register_password_tutorial), dialogText())
        assertFalse(UserPref(app).isLogged)

        ShadowDialog.getLatestDialog().dismiss()
        type(R.id.inputPassword, "Secret-12")
        type(R.id.inputConfirmPassword, "Secret-12")
        activity.findViewById<View>(R.id.btSignUp).performClick()
        // A successful sign-up ends by starting another activity. Polling until one is recorded is
        // how the test waits for the server's answer.
        idleUntil(15_000) { shadowOf(activity).peekNextStartedActivity() != null }

        // Signed in with the new account, and on to the home screen as the code links it.
        assertTrue(UserPref(app).isLogged)
        assertEquals("bidu-app://home", shadowOf(activity).nextStartedActivity.data.toString())
        // The phone given is the profile's phone number.
        assertEquals("+84912345678", community("profile/me", UserPref(app).getToken()!!).asJsonObject["phoneNumber"].asString)
    }

    /**
     * Walks the latest dialog's views depth first and collects their non-empty texts. first()
     * throws when the dialog has none.
     */
    private fun dialogText(): String {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView && v.text.isNotEmpty()) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(ShadowDialog.getLatestDialog().window!!.decorView)
        return texts.first()
    }
}
