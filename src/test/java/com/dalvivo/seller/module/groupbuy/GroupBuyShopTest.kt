/*
 * Builds over HTTP a pending group buy whose window spans now, a product tied to it and an open
 * order room for that product, then opens the group buy screen. The running tab's list is found
 * among the pager's fragments by the tab type in its arguments. Ending the first row through the
 * confirm dialog must empty that list. The server is then asked for the expired group buys and for
 * the product's group buy end time and rooms.
 */
package com.dalvivo.seller.module.groupbuy

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.seller.R
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopFragment
import com.dalvivo.seller.module.groupbuy.manager.GroupBuyShopPagerAdapter.TabType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A running group buy of the seller is listed under its tab; ending it there moves it to the finished tab on the
 * server, ends its product's group buy and open rooms at the same time, and the running tab is empty again.
 */
@RunWith(RobolectricTestRunner::class)
class GroupBuyShopTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aRunningGroupBuyIsListedAndEndedFromItsTab() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The register reply is read as a plain string and used as the seller's token.
        val seller = call("POST", "api/v2/auth/register", null, """{"email":"gb${System.nanoTime()}@example.test","password":"secret-1"}""").asString
        // The start lies in the past and the end far ahead, so the group buy is current whenever
        // the test runs.
        val groupBuy = call("POST", "api/v1/mobile/group-buy", seller, """{"name":"Tet group","status":"pending","discount_type":"price",
            "start_time":"2020-01-01 00:00","end_time":"2099-01-01 00:00","products":[]}""").asJsonObject["_id"].asString
        // The product's group_buy gives the same window in ISO form, while the group buy itself
        // uses yyyy-MM-dd HH:mm.
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Tet scarf","group_buy":{"_id":"$groupBuy",
            "start_time":"2020-01-01T00:00:00.000Z","end_time":"2099-01-01T00:00:00.000Z"}}""").asJsonObject["_id"].asString
        call("POST", "api/v1/mobile/order-rooms", seller, """{"product_id":"$product","members":[],"end_time":"2099-01-01T00:00:00.000Z"}""") // a buyer's open room of it
        UserPref(app).saveToken(seller)

        val activity = Robolectric.buildActivity(GroupBuyShopActivity::class.java).setup().get()
        // Queried again on each call because the pager can create or drop tab fragments; only a
        // running-tab fragment that already has a view counts.
        val running = {
            activity.supportFragmentManager.fragments.filterIsInstance<GroupBuyShopFragment>()
                .firstOrNull { it.arguments?.getSerializable(GroupBuyShopFragment.EXTRA_TAB_TYPE) == TabType.TYPE_RUNNING && it.view != null }
                ?.requireView()?.findViewById<RecyclerView>(R.id.rvGroupBuyPromotions)
        }
        idleUntil { running()?.findViewHolderForAdapterPosition(0) != null }
        val row = running()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Tet group", row.findViewById<TextView>(R.id.tvNamePromotion).text.toString())

        row.findViewById<View>(R.id.tvAction2).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick()
        // running()!! requires the running tab to stay attached while its list reloads after the
        // end.
        idleUntil { running()!!.adapter!!.itemCount == 0 }

        assertEquals(0, running()!!.adapter!!.itemCount)
        // single requires exactly one expired group buy, which holds for this freshly registered
        // seller.
        val ended = call("GET", "api/v1/mobile/group-buy/list-group-buy?type=EXPIRED&page=1&limit=10", seller, null).asJsonArray.single().asJsonObject
        assertEquals("Tet group", ended["name"].asString)
        val after = call("GET", "api/v1/mobile/products/$product", seller, null).asJsonObject
        // The product's group buy must end at the same time as the ended group buy, and its list
        // of order rooms must be empty.
        assertEquals(listOf(ended["end_time"], 0), listOf(after["group_buy"].asJsonObject["end_time"], after["order_rooms"].asJsonArray.size()))
    }
}
