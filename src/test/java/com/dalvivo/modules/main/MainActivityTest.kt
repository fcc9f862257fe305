package com.dalvivo.modules.main

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.module.blook.BLookFragment
import com.dalvivo.ecommerce.module.home.HomeCommerceFragment
import com.dalvivo.idleUntil
import com.dalvivo.modules.main.discovery.DiscoveryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main screen's shell: the bottom navigation shows its four labelled tabs, and each tap shows
 * that tab's page in containerMain.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A user registered on the stand-in server, signed in the way the app stores it: its token.
        val body = """{"email":"main-${System.nanoTime()}@example.test","password":"secret-1","name":"Main"}"""
            .toRequestBody("application/json".toMediaType())
        val response = OkHttpClient().newCall(
            Request.Builder().url(context.getString(R.string.bidu_community_end_point) + "v1/auth/register").post(body).build()
        ).execute()
        UserPref(context).saveToken(JsonParser.parseString(response.body!!.string()).asJsonObject.get("data").asString)
    }

    @Test
    fun bottomTabsAreLabelledAndEachOpensItsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        fun shown(): List<Class<*>> = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

        idleUntil(15_000) { HomeCommerceFragment::class.java in shown() }
        assertTrue(HomeCommerceFragment::class.java in shown())
        val labels = listOf(R.id.tvCommerce, R.id.tvCommunity, R.id.tvExplore, R.id.tvProfile)
            .map { activity.findViewById<TextView>(it) }
        labels.forEach { assertEquals(View.VISIBLE, it.visibility) }
        assertEquals(listOf("Shop", "Home", "Explore", "Profile"), labels.map { it.text.toString() })

        activity.findViewById<View>(R.id.clCommunity).performClick()
        idleUntil(15_000) { BLookFragment::class.java in shown() }
        assertEquals(listOf<Class<*>>(BLookFragment::class.java), shown())

        activity.findViewById<View>(R.id.clExplore).performClick()
        idleUntil(15_000) { DiscoveryFragment::class.java in shown() }
        assertEquals(listOf<Class<*>>(DiscoveryFragment::class.java), shown())
    }
}
