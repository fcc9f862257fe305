package com.dalvivo.modules.splash

import android.provider.Settings
import com.dalvivo.R
import com.dalvivo.idleUntil
import com.dalvivo.modules.authentication.PickLanguageBottomSheet
import com.dalvivo.modules.authentication.WelcomeFragment
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.shared.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Cold start of the launcher activity with the real App and DI graph, for a signed-out user. A
 * language sheet over the welcome screen closes when the screen is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun setUp() {
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun firstStartOfASignedOutUserShowsTheWelcomeScreen() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        idleUntil(15_000) { activity.supportFragmentManager.findFragmentById(R.id.containerSplash) is WelcomeFragment }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerSplash) is WelcomeFragment)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aLanguageSheetOverTheWelcomeClosesWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleUntil(15_000) { screen.get().supportFragmentManager.findFragmentById(R.id.containerSplash) is WelcomeFragment }
        // Nothing opens the sheet yet (the welcome's selectLanguage is empty), so the screen shows it over the welcome.
        PickLanguageBottomSheet {}.show(screen.get().supportFragmentManager, "language")
        idleUntil(15_000) { screen.get().supportFragmentManager.findFragmentByTag("language")?.view != null }

        // Turned (recreated): the sheet, whose callback is gone, closes instead of crashing the screen.
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("language"))
    }

    @Test
    fun laterStartOfASignedOutUserOpensTheMainScreen() {
        AppPref(RuntimeEnvironment.getApplication()).setFirstTimeOpenAppValue(false)
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        idleUntil(15_000) { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("action-launcher", next.getStringExtra("extra-action-request"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStartFromANotificationOpensItsLinkAndLeavesTheSplash() {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("link", "bidu-app://home")
        val activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

        idleUntil(15_000) { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals("bidu-app://home", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
    }
}
