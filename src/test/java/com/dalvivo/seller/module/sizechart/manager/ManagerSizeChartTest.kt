package com.dalvivo.seller.module.sizechart.manager

import android.provider.Settings
import android.view.View
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Deleting a size chart from the seller's list, after confirming, removes it there and on the
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerSizeChartDeleteTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aConfirmedDeleteRemovesTheSizeChart() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        call("POST", "api/v1/mobile/size-chart", seller, """{"name":"Tops chart"}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ManagerSizeChartFragment::class.java)).setup().get()
        idleUntil { "Tops chart" in texts(screen.window.decorView) }
        screen.findViewById<View>(R.id.ivEdit).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvDeleteSizeChart) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDeleteSizeChart).performClick()
        idleUntil { withText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.yes)) != null }
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.yes))!!).performClick()
        idleUntil { "Tops chart" !in texts(screen.window.decorView) }
        assertFalse("Tops chart" in texts(screen.window.decorView))
        assertEquals(0, call("GET", "api/v1/mobile/size-chart", seller, null).asJsonArray.size())
    }
}
