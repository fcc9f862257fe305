/*
 * Drives the shop statistics screen under Robolectric against a running server, reached through
 * the shared helpers call, register and idleUntil. The first test builds its own data through the
 * API: a seller and a buyer, a shop, an uncategorised Tee, a Cap in category "Hats", and three
 * orders. It then opens ShopStatisticsFragment as the seller and polls until the rank list, the
 * industry filter and the buyer breakdown show the expected values. The second test flips the sort
 * and re-picks the period, then reads the sort flag passed by "View all". The third opens
 * SelectIndustryFragment with no token saved and reads the error dialog. Each test writes
 * ANDROID_ID before starting any screen.
 */
package com.dalvivo.seller.module.statistics.product_rank

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitOneUtcDay
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.withText
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.statistics.ShopStatisticsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The shop statistics rank today's products by revenue (a cancelled order left out), within the industry picked, and
 * show who bought: the buyers' ages and sexes, worked out by the server from the orders and the buyers' profiles.
 * An industry list that the server refuses says why.
 */
@RunWith(RobolectricTestRunner::class)
class ShopStatisticsProductRankTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun todaysProductsAreRankedByRevenueAndTheBuyersTrendsShown() {
        // A fixed device id is written before any screen or request can read
        // Settings.Secure.ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // nanoTime makes the email new on every run, so registration never meets an account left
        // by an earlier run; the returned string is used as the seller's token.
        val seller = call("POST", "api/v2/auth/register", null, """{"email":"rs${System.nanoTime()}@example.test","password":"secret-1"}""").asString
        // The buyer is born on 15 January, 26 years before the current year, so the buyer is 25
        // before that day and 26 after it; both ages fall in the 24-28 bucket checked later.
        val born = "${Calendar.getInstance().get(Calendar.YEAR) - 26}-01-15"
        val buyer = call("POST", "api/v2/auth/register", null,
            """{"email":"rb${System.nanoTime()}@example.test","password":"secret-1","gender":2,"birthday":"$born"}""").asString
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Rank Shop"}""").asJsonObject["_id"].asString
        // Tee is created without a category, so the "Hats" filter will drop it.
        val tee = call("POST", "api/v1/mobile/products", seller, """{"name":"Tee","price":100000,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val hats = call("POST", "api/v1/mobile/categories", seller, """{"name":"Hats"}""").asJsonObject["_id"].asString
        val cap = call("POST", "api/v1/mobile/products", seller, """{"name":"Cap","price":50000,"shop_id":"$shop","category_id":"$hats"}""").asJsonObject["_id"].asString
        awaitOneUtcDay()
        // Worked revenue: Cap 3 × 50000 = 150000 (shipped) and Tee 1 × 100000 = 100000 (pending).
        // The cancelled 9 × 100000 = 900000 must be excluded, or Tee would reach 1000000 and rank
        // first. The item ids i1, i3 and i9 differ by order.
        for ((product, quantity, price, status) in listOf(Quad(tee, 1, 100000, "pending"), Quad(cap, 3, 50000, "shipped"), Quad(tee, 9, 100000, "canceled"))) {
            call("POST", "api/v1/mobile/orders", buyer, """{"shop":{"_id":"$shop"},"shipping_status":"$status",
                "order_items":[{"_id":"i$quantity","product_id":"$product","quantity":$quantity,"sale_price":$price}]}""")
        }
        // The token is saved only after the data is set up, so the statistics screen loads as the
        // seller.
        UserPref(app).saveToken(seller)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ShopStatisticsFragment::class.java)).setup().get()
        // The RecyclerView and its adapter are looked up again on each call, because they may be
        // missing until loading ends; the safe cast gives null meanwhile.
        val rank = { activity.findViewById<RecyclerView>(R.id.rvRank)?.adapter as? ProductRankAdapter }
        idleUntil { (rank()?.itemCount ?: 0) == 2 }
        // Cap leads with 150000 ahead of Tee with 100000, so rows are in descending revenue.
        assertEquals(listOf("Cap" to 150000L, "Tee" to 100000L), rank()!!.getAdapterItems().map { it.name to it.totalValue })

        // Picking the industry "Hats" ranks only its products.
        activity.findViewById<View>(R.id.tvSelectIndustry).performClick()
        // The picker is started for a result. Robolectric only records that intent, so the test
        // builds the picker activity from it by hand.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val industry = Robolectric.buildActivity(IntentActivity::class.java, pick.intent).setup().get()
        idleUntil { withText(industry.window.decorView, "Hats") != null }
        clickable(withText(industry.window.decorView, "Hats")!!).performClick()
        // The picker's result code and intent are handed back to the statistics activity, which
        // applies the chosen industry.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(industry).resultCode, shadowOf(industry).resultIntent)
        idleUntil { rank()!!.itemCount == 1 }
        assertEquals(listOf("Cap"), rank()!!.getAdapterItems().map { it.name })
        assertEquals("Hats", activity.findViewById<TextView>(R.id.tvSelectIndustry).text.toString())

        val age = { activity.findViewById<TextView>(R.id.tv24To28) }
        // Every order comes from the one buyer, so that buyer's age bucket holds 100.0%.
        idleUntil { age()?.text?.toString() == "24-28 (100.0%)" }
        assertEquals("24-28 (100.0%)", age()!!.text.toString())
        activity.findViewById<View>(R.id.tabSex).performClick()
        val female = { activity.findViewById<TextView>(R.id.tvFemale) }
        // Only the suffix is polled, since the label's prefix is a localised string; the next
        // assertion compares the full text.
        idleUntil { female()?.text?.toString()?.endsWith("(100.0%)") == true }
        assertEquals("${activity.getString(R.string.female)} (100.0%)", female()!!.text.toString())
    }

    @Test
    fun aNewPeriodRanksByRevenueDescendingAgain() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("rd"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ShopStatisticsFragment::class.java)).setup().get()
        // Idling the main looper lets the screen's first load run before the tabs are clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.clRevenue).performClick() // the active tab: ascending
        activity.findViewById<View>(R.id.clSelectTime).performClick()
        // single() fails unless the activity hosts exactly one fragment, the statistics fragment.
        val statistics = activity.supportFragmentManager.fragments.single()
        // The bottom sheet is found by its class's simple name, used as its tag in the statistics
        // fragment's child manager.
        val sheet = { statistics.childFragmentManager.findFragmentByTag(SelectBottomSheetFragment::class.simpleName)?.view }
        idleUntil { sheet() != null }
        sheet()!!.findViewById<View>(R.id.tvOption1).performClick() // Today again: reloads descending
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.llViewAll).performClick()
        // The default of true makes the check fail if the extra is missing, so "sort" must be
        // present and false.
        assertFalse(shadowOf(activity).nextStartedActivity.getBooleanExtra("sort", true))
    }

    @Test
    fun aFailedIndustryListSaysWhy() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // No one is signed in, so the server refuses the shop's categories.
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, SelectIndustryFragment::class.java)).setup().get()
        // The check waits for the loading view to hide, and the next idle lets the error dialog
        // appear.
        idleUntil { activity.findViewById<View>(R.id.tvLoading).visibility != View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idle()
        // The null-safe chain gives null when no dialog or text view exists, so the comparison
        // fails and does not throw.
        assertEquals("Unauthorized: sign in first", ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvContent)?.text?.toString())
    }

    /**
     * The for loop above destructures this class as product, quantity, price, status, in
     * declaration order.
     */
    private data class Quad(val product: String, val quantity: Int, val price: Int, val status: String)
}
