package com.dalvivo.seller.module.live

import android.os.Looper
import androidx.fragment.app.Fragment
import com.dalvivo.idleUntil
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.live.comment.EnterCommentDialog
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The seller live stream's comment sheet closes when its screen is recreated (turned).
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
}
