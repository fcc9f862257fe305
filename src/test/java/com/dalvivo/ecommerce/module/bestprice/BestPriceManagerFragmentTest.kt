/*
 * Tests the best-price screen against a live server. Each test registers a fresh user, creates
 * categories and products with different group-buy windows, and opens BestPriceManagerFragment
 * inside IntentActivity. It then reads the view tree after waiting for the data to arrive. One
 * test checks which products and tabs the running page shows. Another re-creates the running
 * page's view and checks that its category tabs are not added a second time. A third checks that a
 * sold-out running product cannot be bought.
 */
package com.dalvivo.ecommerce.module.bestprice

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.awaitApproval
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.running.BestPriceRunningFragment
import com.dalvivo.idleUntil
import com.dalvivo.texts
import com.dalvivo.withText
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Best price opens on its running tab, which lists the server's products whose group buy is running,
 * not those without one or with an ended or upcoming one; its category tabs are product categories,
 * not a "shops we love" one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: the running tab has room for all three group-buy scarves
class BestPriceManagerFragmentTest {

    /**
     * The Robolectric application, which supplies the content resolver and the preferences where
     * the token is saved.
     */
    private val app = RuntimeEnvironment.getApplication()
    private var token = ""

    @Test
    fun runningTabListsTheGroupBuyProducts() {
        // A fixed ANDROID_ID is stored before registration and before the screen reads the device
        // id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A nanoTime tag makes the names, emails and categories of each run unique, so text
        // matches ignore data left by earlier runs.
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"best-$tag@example.test","password":"secret-1","name":"Best"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val category = JsonParser.parseString(call("categories", """{"name":"Scarves$tag"}""", token)).asJsonObject.getAsJsonObject("data").get("_id").asString
        // A category of type shop_love; its name must not show up as a tab or anywhere on the
        // screen.
        call("categories", """{"name":"Loved$tag","type":"shop_love"}""", token)
        // Builds a group_buy body whose window runs from the first day of the start year to the
        // first day of the end year, with one group of 2 members at 50000.
        fun group(start: Int, end: Int) = """{"start_time":"$start-01-01T00:00:00.000Z","end_time":"$end-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}"""
        // Every scarf goes into the same category, so only the group-buy window sets them apart.
        fun scarf(name: String, group: String) = call("products", """{"name":"$name","price":90000,"sale_price":90000,"quantity":3,"category":{"_id":"$category","name":"Scarves$tag"},"group_buy":$group}""", token)
        // A window that has already closed, so the product must not count as running.
        scarf("Ended$tag scarf", group(2020, 2021))
        // Starts on the first day of next year, whatever the current year, so this scarf is always
        // upcoming and never running.
        scarf("Upcoming$tag scarf", group(java.time.Year.now().value + 1, 2099))
        // Opened in the past and closing far ahead, so this is the one scarf that is running now.
        scarf("Wool$tag scarf", group(2020, 2099))
        // Same category, but no group_buy at all, so the tie must not be listed.
        call("products", """{"name":"Silk$tag tie","price":70000,"sale_price":70000,"quantity":3,"category":{"_id":"$category","name":"Scarves$tag"}}""", token)
        awaitApproval()

        // IntentActivity is given the fragment class to host, and the best-price screen is opened
        // that way.
        val intent = IntentActivity.getIntent(app, BestPriceManagerFragment::class.java)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val results = activity.window.decorView
        idleUntil(15_000) { texts(results).contains("Wool$tag scarf") }

        assertTrue(texts(results).toString(), texts(results).contains("Wool$tag scarf"))
        // Searches the whole window: neither the tie nor the shop_love category name may appear on
        // any page or tab.
        assertEquals(false, texts(results).contains("Silk$tag tie") || texts(results).contains("Loved$tag"))
        // the running tab's own view: the upcoming tab beside it rightly lists the upcoming scarf
        val running = texts(activity.supportFragmentManager.fragments.filterIsInstance<BestPriceManagerFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<BestPriceRunningFragment>().first().requireView())
        // Checked only inside the running page, because the ended and upcoming scarves are
        // excluded by their windows, not by their category.
        assertEquals(false, running.contains("Ended$tag scarf") || running.contains("Upcoming$tag scarf"))
    }

    @Test
    fun theRunningTabsAreListedOnceWhenItsViewIsMadeAgain() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"best-$tag@example.test","password":"secret-1","name":"Best"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val category = JsonParser.parseString(call("categories", """{"name":"Hats$tag"}""", token)).asJsonObject.getAsJsonObject("data").get("_id").asString
        call("products", """{"name":"Felt$tag hat","price":90000,"sale_price":90000,"quantity":3,"category":{"_id":"$category","name":"Hats$tag"},
            "group_buy":{"start_time":"2020-01-01T00:00:00.000Z","end_time":"2099-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}}""", token)
        awaitApproval()

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, BestPriceManagerFragment::class.java)).setup().get()
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<BestPriceManagerFragment>().first().childFragmentManager
        val running = pages.fragments.filterIsInstance<BestPriceRunningFragment>().first()
        // Reads 0 when the view has been destroyed or holds no tab layout, so it is safe to call
        // between detach and attach.
        fun tabs() = running.view?.findViewById<TabLayout>(R.id.tlBestPriceRunning)?.tabCount ?: 0
        idleUntil(15_000) { tabs() > 0 }
        // The server keeps categories from other runs, so the tab count is not fixed; the count
        // seen first becomes the baseline.
        val shown = tabs()

        // its view is made again (as after a rotation) while its view model keeps the answer
        pages.beginTransaction().detach(running).commitNow()
        pages.beginTransaction().attach(running).commitNow()
        // This condition should never hold. The wait gives a duplicated tab insertion up to its
        // bound to show up, and the assertion below then decides the result.
        idleUntil(3_000) { tabs() > shown }

        // If the kept answer were added to the tabs again on re-creation, the count would rise
        // above the baseline, for example from 3 to 6.
        assertEquals(shown, tabs())
    }

    @Test
    fun aSoldOutRunningProductsBuyNowIsDisabled() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"sold-$tag@example.test","password":"secret-1","name":"Sold"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        val category = JsonParser.parseString(call("categories", """{"name":"Hats$tag"}""", token)).asJsonObject.getAsJsonObject("data").get("_id").asString
        // Quantity 0 inside a running group-buy window makes the product sold out while it is
        // still listed on the running page.
        call("products", """{"name":"Sold$tag hat","price":90000,"sale_price":90000,"quantity":0,"category":{"_id":"$category","name":"Hats$tag"},""" +
            """"group_buy":{"start_time":"2020-01-01T00:00:00.000Z","end_time":"2099-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}}""", token)
        awaitApproval()

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, BestPriceManagerFragment::class.java)).setup().get()
        idleUntil(15_000) { withText(activity.window.decorView, "Sold$tag hat") != null }
        // The wait above guarantees the text exists before `!!` is applied.
        var row = withText(activity.window.decorView, "Sold$tag hat")!!
        // Climbs from the name's text view to the RecyclerView's direct child, so that btAction is
        // looked up in this product's row and not in another row.
        while (row.parent !is RecyclerView) row = row.parent as View
        assertEquals(false, row.findViewById<View>(R.id.btAction).isEnabled)
    }
}
