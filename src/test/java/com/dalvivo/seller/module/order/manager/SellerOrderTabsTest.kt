/*
 * Checks that moving across the seller's order tabs, with frames paced by the clock, still lists a
 * shipping order. A shipping order is created, the seller's token stored, the Choreographer paused
 * and the list built. The shown lambda then waits for the number at the start, after tab 1 and
 * after tab 2. If the number is missing at the end, the assertion message prints every text on
 * screen.
 */
package com.dalvivo.seller.module.order.manager

import android.provider.Settings
import com.google.android.material.tabs.TabLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The seller's order tabs, frames following the clock as on a phone: Shipping, reached from Wait
 * to pick, shows its order, whose rows came while its page was built beside the open one.
 */
@RunWith(RobolectricTestRunner::class)
class SellerOrderTabsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aTabReachedFromTheNextOneShowsItsOrder() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""")
        val number = "S${System.nanoTime() % 100000}"
        call("POST", "api/v1/mobile/orders", register("buyer"),
            """{"order_number":"$number","shop":{"_id":"${shop.asJsonObject["_id"].asString}"},"shipping_status":"shipping",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""")
        UserPref(app).saveToken(seller)
        // With the Choreographer paused, frame callbacks run only when the looper's clock moves
        // forward, as on a device, not on every idle.
        ShadowChoreographer.setPaused(true)

        val list = Robolectric.buildActivity(OrderManagerSellerActivity::class.java).setup().get()
        val tabs = list.findViewById<TabLayout>(R.id.tlOrderManager)
        // Each pass of the wait advances the main looper 50 ms, which lets frames and delayed
        // posts fire. The wait is given a 2000 limit, so a tab whose rows never come fails here
        // rather than hanging.
        val shown = { idleUntil(2000) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); withText(list.window.decorView, "#$number") != null } }
        shown()
        tabs.getTabAt(1)!!.select()
        shown()
        tabs.getTabAt(2)!!.select()
        shown()
        assertNotNull(texts(list.window.decorView).toString(), withText(list.window.decorView, "#$number"))
    }
}
