package com.dalvivo.seller.module.live

import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.live.comment.EnterCommentDialog
import com.dalvivo.seller.module.live.product.select.SelectProductLiveStreamDialog
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The seller live stream's comment sheet and its product picker close when their screen is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class SellerLiveCommentSheetTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCommentSheetClosesWhenItsScreenIsRecreated() {
        // Nothing opens this sheet yet, so a plain screen of the app shows it, as the live stream screen would.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, Fragment::class.java)).setup()
        EnterCommentDialog {}.show(screen.get().supportFragmentManager, "comment")
        idleUntil(15_000) { screen.get().supportFragmentManager.findFragmentByTag("comment")?.view != null }

        // Turned (recreated): the sheet, whose callback is gone, closes instead of crashing the screen.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("comment"))
    }

    @Test
    fun theProductPickerClosesWhenItsScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("live"))
        // Nothing opens this picker yet (the live stream's entry is hidden), so a plain screen of the app shows it.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, Fragment::class.java)).setup()
        SelectProductLiveStreamDialog(emptyList()) {}.show(screen.get().supportFragmentManager, "products")
        idleUntil(15_000) { screen.get().supportFragmentManager.findFragmentByTag("products")?.view != null }

        // Turned (recreated): the picker, whose selection and callback are gone, closes instead of crashing the screen.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("products"))
    }
}
