/*
 * Checks the shop statistics screens, mostly against the live API, with a freshly registered
 * account per test. Each screen is hosted in IntentActivity and polled with the shared idleUntil.
 * Two tests destroy and rebuild a fragment's view with detach and attach while the fragment
 * instance stays, and one recreates the whole activity. The key indicator test posts orders from a
 * separate buyer so they count toward the seller's shop, and the tab test builds a
 * TabStatisticView straight from an attribute set, without any screen.
 */
package com.dalvivo.seller.module.statistics

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitOneUtcDay
import com.dalvivo.call
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.widgets.DoubleDatePickerBottomSheetFragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.shared.widget.TabStatisticView
import com.dalvivo.seller.module.statistics.user_trend.UserTrendAgeFragment
import com.dalvivo.seller.module.statistics.user_trend.UserTrendFragment
import com.dalvivo.seller.module.statistics.user_trend.UserTrendSexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The shop statistics open on today's key indicators: the orders of the shop made today (a cancelled one left out),
 * their revenue and the revenue per order, as the server works them out. In a re-created view the buyers' trend
 * pages show their shares again and its tabs still switch pages. A tab shows the text and icon that its attributes set.
 * The range sheet closes when the screen is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class ShopStatisticsKeyIndicatorTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun todaysOrdersOfTheShopMakeTheKeyIndicators() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Seller and buyer are separate accounts: the shop belongs to the seller, and the orders
        // are placed by the buyer.
        val seller = register("ss")
        val buyer = register("sb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Stats Shop"}""").asJsonObject["_id"].asString
        awaitOneUtcDay()
        // Three orders of 100000, 250000 and 70000. The cancelled one is left out, so the screen
        // should show 2 orders, 100000 + 250000 = 350000 in revenue, and 350000 / 2 = 175000 per
        // order.
        for ((total, status) in listOf(100000 to "pending", 250000 to "shipped", 70000 to "canceled")) {
            call("POST", "api/v1/mobile/orders", buyer, """{"shop":{"_id":"$shop"},"total_price":$total,"shipping_status":"$status"}""")
        }
        UserPref(app).saveToken(seller)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ShopStatisticsFragment::class.java)).setup().get()
        val orders = { activity.findViewById<TextView>(R.id.tvOrderTotal) }
        idleUntil { orders()?.text?.toString() == "2" }

        assertEquals("2", orders()!!.text.toString())
        // Expected prices go through PriceUtils.convertLongToPrice, so the check follows the app's
        // own formatting rather than a fixed string.
        assertEquals(PriceUtils.convertLongToPrice(350000), activity.findViewById<TextView>(R.id.tvTotalRevenue).text.toString())
        assertEquals(PriceUtils.convertLongToPrice(175000), activity.findViewById<TextView>(R.id.tvTotalRevenuePerOrder).text.toString())
    }

    @Test
    fun aPickedRangeStaysInTheChartTitleWhenAnotherIndicatorIsTapped() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("sr"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ShopStatisticsFragment::class.java)).setup().get()
        activity.findViewById<View>(R.id.tvSelectDay).performClick()
        // The statistics fragment is the only top-level fragment; the range sheet is added to its
        // child manager under its class's simple name.
        val statistics = activity.supportFragmentManager.fragments.single()
        val sheet = { statistics.childFragmentManager.findFragmentByTag(DoubleDatePickerBottomSheetFragment::class.simpleName)?.view }
        idleUntil { sheet() != null }
        sheet()!!.findViewById<View>(R.id.llSave).performClick() // today to today
        val range = { activity.findViewById<TextView>(R.id.tvStatisticsTime).text.toString() }
        // Waiting for " - " tells that the picked range, not the earlier label, is shown.
        idleUntil { range().contains(" - ") }

        activity.findViewById<View>(R.id.llRevenu).performClick()
        // The chart title is the statistics_chart string filled with the revenue label, a space
        // and the range text, so the range picked earlier must survive the indicator tap.
        assertEquals(activity.getString(R.string.statistics_chart, activity.getString(R.string.statistics_revenu) + " " + range()),
            activity.findViewById<TextView>(R.id.tvChartTime).text.toString())
    }

    @Test
    fun aBuyersTrendPageShowsItsSharesAgainInItsRecreatedView() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("st"))
        for ((page, label) in listOf(UserTrendSexFragment::class.java to R.id.tvFemale, UserTrendAgeFragment::class.java to R.id.tv18)) {
            val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, page)).setup().get()
            // Today is chosen on the ShopStatisticsViewModel held by the activity before the
            // page's label is awaited.
            ViewModelProvider(activity)[ShopStatisticsViewModel::class.java].changeStatisticsDay(ShopStatisticsViewModel.StatisticsDay.Today)
            val share = { activity.findViewById<TextView>(label).text.toString() }
            idleUntil { share().isNotEmpty() }
            val fragment = activity.supportFragmentManager.fragments.single()
            // Detach then attach, each committed at once, destroys the page's view and builds a
            // new one on the same fragment instance.
            activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
            idleUntil(10_000) { share().isNotEmpty() }
            // The page's class name is the failure message, so a failure tells which of the two
            // pages lost its share.
            assertNotEquals(page.simpleName, "", share())
        }
    }

    @Test
    fun theBuyersTrendTabsSwitchPagesInARecreatedView() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("su"))
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, UserTrendFragment::class.java)).setup().get()
        val trend = activity.supportFragmentManager.fragments.single()
        // The condition never holds, so this call only lets queued work run for the span it is
        // given before the view is rebuilt.
        idleUntil(1_000) { false }
        // Its view is destroyed and made again while the fragment stays, as on a return from a back stack.
        activity.supportFragmentManager.beginTransaction().detach(trend).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(trend).commitNow()

        activity.findViewById<TabStatisticView>(R.id.tabSex).performClick()
        idleUntil { trend.childFragmentManager.fragments.any { it is UserTrendSexFragment && it.view?.isShown == true } }
        // The sex tab leads to pager index 1.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.vpTrend).currentItem)
        assertTrue(activity.findViewById<TabStatisticView>(R.id.tabSex).isTabSelected())
        assertTrue(trend.childFragmentManager.fragments.any { it is UserTrendSexFragment && it.view?.isShown == true })
    }

    @Test
    fun aTabShowsTheTextAndIconItsAttributesSet() {
        // The text is given as a literal and the icon as a drawable reference, the two forms these
        // attributes take here.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.item_text, "Age")
            .addAttribute(R.attr.item_icon, "@drawable/ic_brand_other").build()
        // Built from the application context, with no activity or layout around it.
        val tab = TabStatisticView(app, attrs)

        assertEquals("Age", tab.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertNotNull(tab.findViewById<ImageView>(R.id.ivIcon).drawable)
    }

    @Test
    fun theRangeSheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("sv"))
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ShopStatisticsFragment::class.java)).setup()
        // Lists every range sheet among the children of the activity's top-level fragments; after
        // recreate, it reads the new activity.
        fun sheets() = screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DoubleDatePickerBottomSheetFragment>()
        screen.get().findViewById<View>(R.id.tvSelectDay).performClick()
        idleUntil { sheets().any { it.view != null } }

        // Turned (recreated): the range sheet, whose callbacks are gone, closes instead of crashing the screen.
        screen.recreate()
        // One idle of the main looper lets the recreated activity restore its fragments before
        // they are listed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<DoubleDatePickerBottomSheetFragment>(), sheets())
    }
}
