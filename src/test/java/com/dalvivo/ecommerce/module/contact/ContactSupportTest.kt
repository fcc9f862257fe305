/*
 * Drives the support sheet through MainActivity. openSupportSheet registers a user straight over
 * OkHttp, stores the token, builds MainActivity with a kept controller, goes to the profile tab,
 * taps the support item and waits for the sheet's view. One test taps call and expects an
 * ACTION_DIAL intent for "tel:" plus the sheet's phoneNumber, with the sheet closing; the other
 * re-creates the activity through the controller and expects the restored sheet to show the same
 * number.
 */
package com.dalvivo.ecommerce.module.contact

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.R
import com.dalvivo.awaitPushToken
import com.dalvivo.idleUntil
import com.dalvivo.modules.main.MainActivity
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
import org.robolectric.android.controller.ActivityController

/**
 * A signed-in user opens "contact support" from the profile tab: the support sheet shows, and its
 * call button hands the support phone number to the dialler and closes the sheet. The sheet keeps its
 * number when the screen is re-created.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Looks through the top-level fragments and their direct children only, and returns the first
     * ContactBIDUDialog or null.
     */
    private fun support(main: MainActivity) = main.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<ContactBIDUDialog>().firstOrNull()

    /** Signs a new user in and opens the support sheet from the profile tab. */
    private fun openSupportSheet(): ActivityController<MainActivity> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val body = """{"email":"contact-${System.nanoTime()}@example.test","password":"secret-1","name":"Contact"}"""
            .toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(
            Request.Builder().url(app.getString(R.string.bidu_commerce_end_point) + "api/v2/auth/register").post(body).build()
        ).execute()
        // Registration answers with the token in "data"; it must be stored before MainActivity is
        // built.
        UserPref(app).saveToken(JsonParser.parseString(response.body!!.string()).asJsonObject["data"].asString)

        // The controller is returned rather than the activity so that a test can call recreate on
        // it.
        val controller = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup()
        val main = controller.get()
        idleUntil(15_000) { main.findViewById<View>(R.id.clProfile) != null }
        awaitPushToken()
        main.findViewById<View>(R.id.clProfile).performClick()
        // isShown rather than a null check: the item can exist before the profile tab is actually
        // visible.
        idleUntil(15_000) { main.findViewById<View>(R.id.itemContactBIDU)?.isShown == true }
        main.findViewById<View>(R.id.itemContactBIDU).performClick()
        idleUntil(15_000) { support(main)?.view != null }
        return controller
    }

    @Test
    fun callOnTheSupportSheetOpensTheDiallerWithTheSupportNumber() {
        val main = openSupportSheet().get()
        val sheet = support(main)
        sheet!!.requireView().findViewById<View>(R.id.ivCall).performClick()
        // Runs the click's posted work, which includes starting the dialler and dismissing the
        // sheet.
        shadowOf(Looper.getMainLooper()).idle()

        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${sheet!!.phoneNumber}", dial.dataString)
        // Without this, an empty number would still match "tel:" on its own.
        assertTrue(sheet!!.phoneNumber.isNotEmpty())
        // The sheet passes if it is being removed or its dialog is no longer showing.
        assertTrue(sheet!!.isRemoving || sheet!!.dialog?.isShowing != true)
    }

    @Test
    fun theSupportSheetKeepsItsNumberWhenTheScreenIsRecreated() {
        val controller = openSupportSheet()
        val number = support(controller.get())!!.phoneNumber

        // Destroys and rebuilds the activity; the fragment manager brings the sheet back, and the
        // number must survive that.
        controller.recreate()
        idleUntil(15_000) { support(controller.get())?.view != null }
        assertEquals(number, support(controller.get())!!.phoneNumber)
    }
}
