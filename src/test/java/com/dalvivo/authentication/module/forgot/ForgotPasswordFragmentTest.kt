/*
 * Runs forgot password end to end. The test registers an account directly on the community server,
 * starts SplashActivity until the welcome screen shows, opens the forgot password screen and
 * submits three emails. submit fills the email field, taps submit and waits for the dialog the
 * answer shows, returning its first text, so each assertion compares exactly one message.
 */
package com.dalvivo.authentication.module.forgot

import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.idleUntil
import com.dalvivo.modules.authentication.WelcomeFragment
import com.dalvivo.modules.splash.SplashActivity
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
 * Forgot password from the welcome screen of a signed-out first start: the email is checked, then
 * the server answers for the account it names.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordFragmentTest {

    /**
     * Unlike the shared texts helper, this one drops empty texts, so the first entry is a dialog's
     * first visible message.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun submit(activity: SplashActivity, email: String): String {
        // The previous answer's dialog is dismissed first. The wait below takes only a dialog that
        // is showing, so it cannot return that earlier answer again.
        ShadowDialog.getLatestDialog()?.dismiss()
        activity.findViewById<EditText>(R.id.inputEmail).setText(email)
        // Idling runs any work the text change posts before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btSubmit).performClick()
        var dialog: Dialog? = null
        // Polls for up to 15 s. If no showing dialog with text appears, dialog stays null and the
        // !! below fails the test.
        idleUntil(15_000) { dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && texts(it.window!!.decorView).isNotEmpty() }; dialog != null }
        return texts(dialog!!.window!!.decorView).first()
    }

    @Test
    fun aBadOrUnknownEmailIsRefusedAndAKnownOneGetsANewPassword() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // nanoTime makes the address new on each run, so the register call below always creates a
        // fresh account.
        val email = "lan-${System.nanoTime()}@example.test"
        OkHttpClient().newCall(Request.Builder().url(app.getString(R.string.bidu_community_end_point) + "v2/auth/register")
            .post("""{"name":"Lan","email":"$email","password":"Secret-12"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The tap on tvForgotPassword needs the welcome screen to be in containerSplash first.
        idleUntil(15_000) { activity.supportFragmentManager.findFragmentById(R.id.containerSplash) is WelcomeFragment }
        activity.findViewById<View>(R.id.tvForgotPassword).performClick()
        idleUntil(15_000) { activity.supportFragmentManager.findFragmentById(R.id.containerSplash) is ForgotPasswordFragment }

        // The address has no @, and the answer is the app's own string resource.
        assertEquals(app.getString(R.string.please_enter_a_valid_email), submit(activity, "lan.example.test"))
        assertEquals("No account with this email", submit(activity, "nobody-${System.nanoTime()}@example.test"))
        assertEquals("A new password was sent to $email", submit(activity, email))
    }
}
