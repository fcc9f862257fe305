/*
 * Runs the identity-card screen from start to end under Robolectric, against the endpoint named by
 * the app's string resource. The test registers a fresh account over HTTP, stores its token,
 * grants image permissions and writes two small PNG files to the cache directory. The pick helper
 * then plays one gallery pick per card side: it taps a slot, chooses the dialog's second option,
 * answers the started picker with a file URI and relays the editor's result back to the screen.
 * After both picks the verify button is tapped, and both the result intent and the server's
 * profile are checked.
 */
package com.dalvivo.authentication.module.verify.identity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.utils.PermissionUtils
import java.io.File
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Verify the identity card: front and back pictures are picked from the gallery; with one side
 * missing the button stays off; with both the server keeps the card and the screen hands the
 * verified user back to the screen that opened it.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyIdentityCardActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Base URL that the register and profile paths are appended to directly, so it must end with a
     * slash.
     */
    private val base = app.getString(R.string.bidu_community_end_point)

    /**
     * Advances the main looper in 100 ms steps, with a 30 ms real sleep between steps so that
     * network threads get wall-clock time to post results. It stops when the condition holds or
     * after 15 seconds, and it does not fail on timeout; the assertion that follows fails instead.
     * The body always runs once, so idleUntil { true } is a single step.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        while (System.currentTimeMillis() < end && !condition())
    }

    /**
     * Builds whichever activity the intent's component names and drives it through setup; the
     * class lookup needs an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Taps a picture slot, picks Gallery and the file in the system picker; the editor answers. */
    private fun pick(activity: Activity, slot: Int, file: File) {
        activity.findViewById<View>(slot).performClick()
        // The slot tap opens an option dialog, and tvOption2 is the gallery choice.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOption2).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The first started activity is built for real so that it can start the picker for a
        // result, which is then answered with the file's URI.
        val camera = start(shadowOf(activity).nextStartedActivity)
        shadowOf(camera).receiveResult(shadowOf(camera).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The screen then starts the editor for a result, carrying the picked file.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val editorIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val editor = start(editorIntent)
        // Hands the editor's own result code and intent back to the screen, as the framework would
        // when the editor finishes.
        shadowOf(activity).receiveResult(editorIntent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // One more looper step lets the screen handle the result before the caller checks the
        // button.
        idleUntil { true }
    }

    @Test
    fun bothSidesOfTheCardAreSentAndTheVerifiedUserComesBack() {
        // Gives the device a fixed ANDROID_ID before any screen or request reads it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A nanoTime-based email registers a new account on each run, so repeated runs on the same
        // server do not collide on an existing address.
        val body = """{"name":"Vy","email":"id-${System.nanoTime()}@example.test","password":"Secret-12"}"""
        val register = Request.Builder().url(base + "v2/auth/register").post(body.toRequestBody("application/json".toMediaType())).build()
        // The data field of the register response is used as the bearer token; a response without
        // it throws here, before any UI runs.
        val token = JSONObject(OkHttpClient().newCall(register).execute().body!!.string()).getString("data")
        UserPref(app).saveToken(token)
        shadowOf(app).grantPermissions(*PermissionUtils.IMAGE_PERMISSIONS.toTypedArray())
        // Two 60x40 bitmaps saved as lossless PNG files, one per card side; the destructuring
        // takes the list's first and second files.
        val (front, back) = listOf("front", "back").map { side -> File(app.cacheDir, "card-$side.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        } }

        val activity = start(Intent(app, VerifyIdentityCardActivity::class.java))
        val button = activity.findViewById<View>(R.id.buttonVerifyIdentityCard)
        pick(activity, R.id.viewUploadImageBefore, front)
        assertFalse(button.isEnabled) // the back side is still missing: verifying is not offered
        pick(activity, R.id.viewUploadImageAfter, back)
        // The button is enabled only once both sides are picked.
        assertTrue(button.isEnabled)
        button.performClick()
        // Waits up to 15 seconds for the screen to finish after the verify tap.
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The User extra in the result must report idCardVerified; the !! fails the test if the
        // extra is absent.
        assertTrue(shadowOf(activity).resultIntent.getParcelableExtra<User>(VerifyIdentityCardActivity.EXTRA_USER_RESULT)!!.idCardVerified)
        val me = Request.Builder().url(base + "v1/profile/me").header("Authorization", "Bearer $token").build()
        // Reads the same flag from the profile endpoint with the account's token, so the check
        // covers what the server stored and not only the screen's result.
        assertTrue(JSONObject(OkHttpClient().newCall(me).execute().body!!.string()).getJSONObject("data").getBoolean("idCardVerified"))
    }
}
