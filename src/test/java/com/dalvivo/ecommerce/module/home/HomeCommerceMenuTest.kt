/*
 * Registers a new account directly against the commerce endpoint with OkHttp and stores its token,
 * then drives the UI under Robolectric. The main screen's menu icon starts an intent that carries
 * a deep link. That intent is handed to DeepLinkActivity, and the activity the router starts is
 * built in turn until the hamburger fragment is visible. Each hop reads its next intent from the
 * shadow of the previous activity, so the steps only work in this order.
 */
package com.dalvivo.ecommerce.module.home

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.modules.menu_hamburger.MenuHamburgerActivity
import com.dalvivo.modules.menu_hamburger.MenuHamburgerFragment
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
 * The commerce home's menu button opens the hamburger menu through the app's menu_hamburger link.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCommerceMenuTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun menuButtonOpensTheHamburgerMenu() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // System.nanoTime gives each run its own email, so registering never clashes with an
        // account left by an earlier run.
        val body = """{"email":"menu-${System.nanoTime()}@example.test","password":"secret-1","name":"Menu"}"""
            .toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(
            Request.Builder().url(app.getString(R.string.bidu_commerce_end_point) + "api/v1/auth/register").post(body).build()
        ).execute()
        // The register reply's "data" field is read as a plain string and saved as the session
        // token. A body without that field throws here and fails the test before any screen opens.
        UserPref(app).saveToken(JsonParser.parseString(response.body!!.string()).asJsonObject.get("data").asString)

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        // Idling the main looper lets work posted during setup finish, so the menu view is laid
        // out and ready to take the click.
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ivMenu).performClick()
        val link: Intent = shadowOf(main).nextStartedActivity
        assertEquals("bidu-app://menu_hamburger", link.dataString)

        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val next = shadowOf(deepLink).nextStartedActivity
        assertEquals(MenuHamburgerActivity::class.java.name, next.component?.className)
        val menu = Robolectric.buildActivity(MenuHamburgerActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.supportFragmentManager.fragments.any { it is MenuHamburgerFragment && it.isVisible })
    }
}
