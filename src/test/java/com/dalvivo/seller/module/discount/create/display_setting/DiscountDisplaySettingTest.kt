/*
 * Registers a seller, opens the discount form and taps its display setting, which adds a
 * DiscountDisplaySettingFragment to the activity's fragment manager. The test ticks rbNone and
 * saves, waits for that fragment to be gone, then checks that the form's label reads the
 * none_display string.
 */
package com.dalvivo.seller.module.discount.create.display_setting

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.discount.create.CreateDiscountActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The discount form's Display setting: "Not displayed" ticked (it unticks "All") and saved shows on the form.
 */
@RunWith(RobolectricTestRunner::class)
class DiscountDisplaySettingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun notDisplayedPickedAndSavedIsKept() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("seller"))
        val activity = Robolectric.buildActivity(CreateDiscountActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.viewDisplaySetting) != null }
        activity.findViewById<View>(R.id.viewDisplaySetting).performClick()
        // Looks the fragment up again on every call, so it returns null once the fragment is
        // removed or has no view.
        val setting = { activity.supportFragmentManager.fragments.filterIsInstance<DiscountDisplaySettingFragment>().firstOrNull()?.view }
        idleUntil { setting() != null }
        // Both clicks go through setting() again, so each one acts on the fragment attached at
        // that moment.
        setting()!!.findViewById<View>(R.id.rbNone).performClick()
        setting()!!.findViewById<View>(R.id.viewSave).performClick()
        // Uses a larger limit than the other waits because two things must happen: the fragment is
        // removed and the form's label is refreshed.
        idleUntil(10_000) { setting() == null && activity.findViewById<View>(R.id.tvDisplaySetting) != null }
        assertEquals(app.getString(R.string.none_display), activity.findViewById<TextView>(R.id.tvDisplaySetting).text.toString())
    }
}
