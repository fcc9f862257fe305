package com.dalvivo.seller.module.sizechart.manager

import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Renaming a size chart from the seller's list keeps the new name on the server and lists it. */
@RunWith(RobolectricTestRunner::class)
class ManagerSizeChartRenameTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aRenamedSizeChartIsKeptAndListed() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        call("POST", "api/v1/mobile/size-chart", seller, """{"name":"Tops chart","type":"IMAGE"}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ManagerSizeChartFragment::class.java)).setup().get()
        idleUntil { "Tops chart" in texts(screen.window.decorView) }
        screen.findViewById<View>(R.id.ivEdit).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvEditSizeChart) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvEditSizeChart).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val started = shadowOf(screen).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(IntentActivity::class.java, started.intent).setup().get()
        idleUntil { true }
        edit.findViewById<EditText>(R.id.etSizeChartName).setText("Shirts chart")
        idleUntil { edit.findViewById<View>(R.id.tvSaveSizeChart).isEnabled }
        edit.findViewById<View>(R.id.tvSaveSizeChart).performClick()
        idleUntil { edit.isFinishing }
        assertEquals("Shirts chart", call("GET", "api/v1/mobile/size-chart", seller, null).asJsonArray[0].asJsonObject["name"].asString)
        shadowOf(screen).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idleUntil { "Shirts chart" in texts(screen.window.decorView) }
        assertFalse("Tops chart" in texts(screen.window.decorView))
    }
}
