/*
 * Two tests each sign in a freshly registered user and open SettingAccountFragment in
 * IntentActivity. Each taps Delete account and waits for the confirmation dialog that holds the
 * server's question. The first backs out and checks that the dialog closed, the activity keeps
 * running and the token is unchanged. The second confirms, waits for the activity to finish and
 * checks that exactly one activity was started.
 */
package com.dalvivo.modules.settings.account

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.register
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Account > Delete account first asks the server's question; backing out of it sends no request, so the user stays signed in; going on signs out to one sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class SettingAccountFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun deleteAccountAsksFirstAndBackingOutKeepsTheAccount() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val token = register("Leaver")
        UserPref(app).saveToken(token)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SettingAccountFragment::class.java)).setup().get()
        // The delete row may not be attached right after setup, so the test waits for it.
        idleUntil { activity.findViewById<View?>(R.id.tvDeleteAccount) != null }
        activity.findViewById<View>(R.id.tvDeleteAccount).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView?>(R.id.tvMessage) != null } == true } // the question, not the loading shown while its message is fetched

        val question = ShadowDialog.getLatestDialog()
        // The question text comes from the server, so this checks the server's exact wording.
        assertEquals("Do you want to delete your account?", question.findViewById<TextView>(R.id.tvMessage).text.toString())
        // Backing out of the dialog is the path that must send no delete request.
        question.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(question.isShowing)
        assertFalse(activity.isFinishing)
        // The stored token is still the registered one, so the user was not signed out.
        assertEquals(token, UserPref(app).getToken())
    }

    @Test
    fun deletingTheAccountOpensSignInOnce() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        UserPref(app).saveToken(register("Goner"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SettingAccountFragment::class.java)).setup().get()
        idleUntil { activity.findViewById<View?>(R.id.tvDeleteAccount) != null }
        activity.findViewById<View>(R.id.tvDeleteAccount).performClick()
        // Waits for a showing dialog that has the positive button before clicking it.
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView?>(R.id.tvPositive) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPositive).performClick()
        idleUntil { activity.isFinishing }
        // Runs any work posted after finishing, so late activity starts are counted too.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity removes one started intent from the record each time it is called.
        // Non-null and then null therefore means exactly one activity was started.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
