/*
 * Each test registers new accounts through register and call, saves a token with UserPref, builds
 * MainActivity, calls awaitPushToken, and taps the profile tab before reading the screen. The
 * first test has the buyer save one voucher. The second reads tvLocation of HomeProfileV2Fragment.
 * The third saves a token that belongs to no account.
 */
package com.dalvivo.modules.main.profile.personal

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.awaitPushToken
import com.dalvivo.idleUntil
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.modules.main.profile.HomeProfileV2Fragment
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The own profile's counts come from the user's history: a saved voucher is counted there; its location line reads no "null".
 * A signed-in user whose profile cannot be loaded still gets the tab.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theProfileCountsTheSavedVouchers() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The seller's voucher is created first, with quantity 5 and an end time far ahead, and
        // its _id is what the buyer saves.
        val voucher = call("POST", "api/v1/mobile/vouchers", register("seller"),
            """{"name":"Spring off","code":"SPRING","quantity":5,"end_time":"2099-01-01T00:00:00.000Z"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        // The buyer saves the voucher once, so the profile's count should read exactly 1.
        call("POST", "api/v1/mobile/voucher-buyer/$voucher/save", buyer, "{}")
        UserPref(app).saveToken(buyer)

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        awaitPushToken()
        main.findViewById<View>(R.id.clProfile).performClick()
        // The wait keys on one text only. The assertion then needs both "0 P" and "1 voucher"
        // among the window's texts at the same time.
        idleUntil { "1 voucher" in texts(main.window.decorView) }
        assertTrue(texts(main.window.decorView).containsAll(listOf("0 P", "1 voucher")))
    }

    @Test
    fun theLocationLineOfAUserWithoutAddressOrShopHoldsNoNull() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("buyer"))

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        awaitPushToken()
        main.findViewById<View>(R.id.clProfile).performClick()
        // Any missing piece, from the fragment down to the text, reads as an empty string, so the
        // wait holds until the line is filled.
        val location = { main.supportFragmentManager.fragments.filterIsInstance<HomeProfileV2Fragment>().firstOrNull()
            ?.view?.findViewById<TextView>(R.id.tvLocation)?.text?.toString().orEmpty() }
        idleUntil { location().isNotEmpty() }
        // The line itself is the failure message, so a failing run shows what was written.
        assertFalse(location(), "null" in location())
    }

    @Test
    fun aSignedInUserWhoseProfileCannotBeLoadedStillGetsTheTab() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken("a-token-the-server-no-longer-knows")

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        awaitPushToken()
        main.findViewById<View>(R.id.clProfile).performClick()
        // This wait is the test's only check: the profile tab must still come up and show
        // itemCreateShop.
        idleUntil { main.findViewById<View>(R.id.itemCreateShop)?.isShown == true }
    }
}
