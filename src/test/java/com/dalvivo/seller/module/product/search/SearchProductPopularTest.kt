/*
 * Seeds popularity with five anonymous searches for a fresh keyword through the buyer search
 * endpoint. It then opens SearchProductFragment as a newly registered seller and polls until the
 * keyword is among the screen's texts; no toast may have been shown.
 */
package com.dalvivo.seller.module.product.search

import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The seller's product search opens with the popular searches: the keywords buyers searched most.
 */
@RunWith(RobolectricTestRunner::class)
class SearchProductPopularTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSearchOpensWithTheMostSearchedKeywords() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The suffix keeps the last five digits of the nanosecond clock, e.g. 1234567890 gives
        // velvet67890, so a keyword from another run is unlikely.
        val keyword = "velvet${System.nanoTime() % 100000}"
        // A null token sends each search without an account.
        repeat(5) { call("GET", "api/v1/mobile/home/search?page=1&limit=20&keyword=$keyword", null, null) }
        UserPref(app).saveToken(register("seller"))

        val search = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SearchProductFragment::class.java)).setup().get()
        idleUntil { keyword in texts(search.window.decorView) }
        // The failure message is the screen's full text list.
        assertTrue(texts(search.window.decorView).toString(), keyword in texts(search.window.decorView))
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
