/*
 * Checks that best price's upcoming page lists a group buy starting two days ahead and leaves out
 * one that began two days ago. The groupBuy helper builds each window from the current clock. Both
 * products are created on a live server under a fresh user. The test then opens the manager
 * screen, selects the second tab and reads the upcoming list.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming

import android.provider.Settings
import android.view.View
import com.dalvivo.awaitApproval
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.BestPriceManagerFragment
import com.dalvivo.idleUntil
import com.dalvivo.texts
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Best price's upcoming tab lists the group buys that start later, under the week's header, and
 * not those already running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BestPriceInComingFragmentTest {

    /**
     * The Robolectric application, used for the content resolver, the user preferences and string
     * lookup.
     */
    private val app = RuntimeEnvironment.getApplication()
    private var token = ""

    /**
     * Returns a group_buy body whose start lies startInDays days from now (negative means in the
     * past) and whose end is far off, so that only the start decides between upcoming and running.
     */
    private fun groupBuy(startInDays: Int): String {
        // The pattern writes a literal 'Z', so the formatter's time zone is set to UTC to make the
        // printed time truly UTC.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // The Long literal makes the product a Long; for example, 2 * 86_400_000L puts the start
        // two days after now.
        val start = format.format(Date(System.currentTimeMillis() + startInDays * 86_400_000L))
        return """{"start_time":"$start","end_time":"2099-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}"""
    }

    @Test
    fun upcomingTabListsTheGroupBuysThatStartLater() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"soon-$tag@example.test","password":"secret-1","name":"Soon"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        call("products", """{"name":"Linen$tag hat","price":90000,"sale_price":90000,"quantity":3,"group_buy":${groupBuy(2)}}""", token)
        // Started two days ago and still open, so this cap is running and must be absent from the
        // upcoming list.
        call("products", """{"name":"Cotton$tag cap","price":70000,"sale_price":70000,"quantity":3,"group_buy":${groupBuy(-2)}}""", token)
        awaitApproval()

        val intent = IntentActivity.getIntent(app, BestPriceManagerFragment::class.java)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tlBestPriceManager)
        // Confirms that index 1 is the upcoming tab before clicking it, so the click cannot land
        // on a different page.
        assertEquals(app.getString(R.string.up_comming), tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.view.performClick()
        // The list view can be missing until the tab's page is shown; the `?.let ... == true`
        // treats a missing view as not ready yet.
        idleUntil { activity.findViewById<View>(R.id.rvBestPriceInComing)?.let { "Linen$tag hat" in texts(it) } == true }

        val upcoming = activity.findViewById<View>(R.id.rvBestPriceInComing)
        assertTrue(texts(upcoming).toString(), "Linen$tag hat" in texts(upcoming))
        // The list's texts are passed as the failure message, so a failure shows what was actually
        // listed.
        assertEquals(texts(upcoming).toString(), false, "Cotton$tag cap" in texts(upcoming))
    }
}
