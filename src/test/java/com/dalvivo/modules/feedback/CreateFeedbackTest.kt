/*
 * Walks the feedback flow as the app hosts it, with CreateFeedbackFragment inside IntentActivity,
 * against the configured server. The test registers a user and saves its token, presses Continue
 * to reach the text step, then tries an empty post and a written one. Finally it queries the
 * server's feedback list by content to confirm exactly one match.
 */
package com.dalvivo.modules.feedback

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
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
 * Feedback opened as the hamburger menu opens it: Continue leads to the text step, an empty text
 * is refused, and a written one reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class CreateFeedbackTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anEmptyFeedbackIsRefusedAndAWrittenOneIsSent() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The nanoTime tag makes the email, userName and feedback text unique, so the final count
        // of 1 cannot include entries from earlier runs.
        val tag = System.nanoTime().toString()
        val token = community("auth/register", json = """{"email":"fb$tag@example.test","password":"secret-1","userName":"fb$tag"}""").asString
        UserPref(app).saveToken(token)

        val intent = IntentActivity.getIntent(app, CreateFeedbackFragment::class.java, null)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btContinue).performClick()
        // Waiting for etContent confirms that Continue has reached the text step.
        idleUntil(15_000) { activity.findViewById<EditText?>(R.id.etContent) != null }

        activity.findViewById<View>(R.id.btPost).performClick()
        // Idling the main looper lets the toast be posted before ShadowToast reads the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.please_enter_content_feedback), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.etContent).setText("Size chart is hard to read $tag")
        activity.findViewById<View>(R.id.btPost).performClick()
        // The activity finishing is what marks a successful send; the server query then confirms
        // the text was stored.
        idleUntil(15_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(1, community("feedback?content=Size chart is hard to read $tag", token).asJsonArray.size())
    }
}
