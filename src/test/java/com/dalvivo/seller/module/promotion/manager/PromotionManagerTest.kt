/*
 * Registers a seller straight through the v2 auth endpoint, seeds one promotion dated far ahead
 * with no products, and opens PromotionManagerActivity. The tab lambda finds a tab's list by its
 * EXTRA_TAB_TYPE argument and returns null until that fragment has a view, so each wait polls it.
 * Tapping the row's first action starts IntentActivity, which is built from the recorded intent
 * and must show the promotion's name.
 */
package com.dalvivo.seller.module.promotion.manager

import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The seller's promotions are listed by time: an upcoming one under its tab only; opening it there loads its detail
 * from the server into the promotion form.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anUpcomingPromotionIsListedAndOpensItsDetail() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The register reply is read as a plain JSON string and used as the token.
        val seller = call("POST", "api/v2/auth/register", null, """{"email":"pm${System.nanoTime()}@example.test","password":"secret-1"}""").asString
        // Start and end lie far ahead, so the promotion belongs under the incoming tab and the
        // running tab stays empty.
        call("POST", "api/v1/mobile/promotions", seller, """{"name":"Summer sale","start_time":"2098-06-01 00:00","end_time":"2098-06-20 00:00",
            "discount":15,"limit_quantity":3,"products":[]}""")
        UserPref(app).saveToken(seller)

        val activity = Robolectric.buildActivity(PromotionManagerActivity::class.java).setup().get()
        val tab = { type: PromotionManagerPagerAdapter.TabType ->
            activity.supportFragmentManager.fragments.filterIsInstance<PromotionsFragment>()
                .firstOrNull { it.arguments?.getSerializable(PromotionsFragment.EXTRA_TAB_TYPE) == type && it.view != null }
                ?.requireView()?.findViewById<RecyclerView>(R.id.rvPromotions)
        }
        idleUntil(20_000) { tab(PromotionManagerPagerAdapter.TabType.TYPE_INCOMING)?.findViewHolderForAdapterPosition(0) != null }
        val row = tab(PromotionManagerPagerAdapter.TabType.TYPE_INCOMING)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Summer sale", row.findViewById<TextView>(R.id.tvNamePromotion).text.toString())
        // The !! requires the running tab's fragment to have a view as well, and its adapter must
        // hold zero rows.
        assertEquals(0, tab(PromotionManagerPagerAdapter.TabType.TYPE_RUNNING)!!.adapter!!.itemCount)

        row.findViewById<View>(R.id.tvAction1).performClick()
        idleUntil(20_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The form fills its name field only after the promotion has loaded from the server.
        idleUntil(20_000) { detail.findViewById<EditText>(R.id.etNamePromotion)?.text?.toString() == "Summer sale" }

        assertEquals("Summer sale", detail.findViewById<EditText>(R.id.etNamePromotion).text.toString())
    }
}
