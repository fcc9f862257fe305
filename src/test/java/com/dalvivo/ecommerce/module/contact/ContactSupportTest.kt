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

/**
 * A signed-in user opens "contact support" from the profile tab: the support sheet shows, and its
 * call button hands the support phone number to the dialler and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun callOnTheSupportSheetOpensTheDiallerWithTheSupportNumber() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val body = """{"email":"contact-${System.nanoTime()}@example.test","password":"secret-1","name":"Contact"}"""
            .toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(
            Request.Builder().url(app.getString(R.string.bidu_commerce_end_point) + "api/v2/auth/register").post(body).build()
        ).execute()
        UserPref(app).saveToken(JsonParser.parseString(response.body!!.string()).asJsonObject["data"].asString)

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        idleUntil(15_000) { main.findViewById<View>(R.id.clProfile) != null }
        awaitPushToken()
        main.findViewById<View>(R.id.clProfile).performClick()
        idleUntil(15_000) { main.findViewById<View>(R.id.itemContactBIDU)?.isShown == true }
        main.findViewById<View>(R.id.itemContactBIDU).performClick()

        var sheet: ContactBIDUDialog? = null
        idleUntil(15_000) {
            sheet = main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<ContactBIDUDialog>().firstOrNull()
            sheet?.view != null
        }
        sheet!!.requireView().findViewById<View>(R.id.ivCall).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:${sheet!!.phoneNumber}", dial.dataString)
        assertTrue(sheet!!.phoneNumber.isNotEmpty())
        assertTrue(sheet!!.isRemoving || sheet!!.dialog?.isShowing != true)
    }
}
