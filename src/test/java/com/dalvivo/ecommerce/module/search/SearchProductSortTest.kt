/*
 * Exercises SearchProductFragment, opened in IntentActivity with EXTRA_KEYWORD in its argument
 * bundle, against products created through the call helper and then approved. The first test reads
 * the product names shown in rvProducts, filtered to this run's tag and kept in screen order. The
 * later-created cape leads at first, and after the top sales tab the ordered vest leads. The
 * second test replaces the keyword through the search input's activity result, recreates the
 * activity, and checks that the replaced keyword and its results survive.
 */
package com.dalvivo.ecommerce.module.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.texts
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search results (a category's search) list the newest product first; the top sales tab puts
 * the product that orders name first. A keyword searched on the screen stays when the screen is
 * recreated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchProductSortTest {

    private val app = RuntimeEnvironment.getApplication()
    private var token = ""

    @Test
    fun topSalesPutsTheOrderedProductFirst() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A unique suffix, so products from other runs never match this run's keyword.
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"sort-$tag@example.test","password":"secret-1","name":"Sort"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        // The product reply's data._id is kept so that the order below can name the vest.
        val vest = JsonParser.parseString(call("products", """{"name":"Tweed$tag vest","price":90000,"sale_price":90000,"quantity":3}""", token))
            .asJsonObject.getAsJsonObject("data").get("_id").asString
        // The cape is created after the vest, so a newest-first list puts it first.
        call("products", """{"name":"Tweed$tag cape","price":70000,"sale_price":70000,"quantity":3}""", token)
        // One order of the vest gives it the only sale between the two products.
        call("orders", """{"items":[{"product_id":"$vest","quantity":1}]}""", token)
        awaitApproval() // the search lists what buyers see: approved products

        val args = Bundle().apply { putString(SearchProductFragment.EXTRA_KEYWORD, "tweed$tag") }
        val intent = IntentActivity.getIntent(app, SearchProductFragment::class.java, args)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val products = activity.findViewById<View>(R.id.rvProducts)
        // This lambda re-reads the list each time it is called. Filtering by the tag drops the
        // other rows, and the order follows the view tree.
        val shown = { texts(products).filter { it.startsWith("Tweed$tag") } }
        // Both products must be bound before the order is checked; otherwise a half-loaded list
        // could pass or fail by chance.
        idleUntil { shown().size == 2 }
        assertEquals(listOf("Tweed$tag cape", "Tweed$tag vest"), shown())

        activity.findViewById<View>(R.id.tvFilterTopSales).performClick()
        // Waits until the vest leads, which shows the top sales list has replaced the newest-first
        // one.
        idleUntil { shown().firstOrNull() == "Tweed$tag vest" }
        assertEquals(listOf("Tweed$tag vest", "Tweed$tag cape"), shown())
    }

    @Test
    fun aNewKeywordStaysWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"keep-$tag@example.test","password":"secret-1","name":"Keep"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        // The two names share only the tag, so the linen keyword matches just the shirt and the
        // wool keyword matches just the coat.
        call("products", """{"name":"Linen$tag shirt","price":90000,"sale_price":90000,"quantity":3}""", token)
        call("products", """{"name":"Wool$tag coat","price":70000,"sale_price":70000,"quantity":3}""", token)
        awaitApproval()

        val args = Bundle().apply { putString(SearchProductFragment.EXTRA_KEYWORD, "linen$tag") }
        // The controller is kept rather than the activity, because recreate replaces the activity
        // and screen.get() then returns the new one.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SearchProductFragment::class.java, args)).setup()
        // Reads through screen.get() on each call, so it follows the recreated activity.
        val shown = { texts(screen.get().findViewById<View>(R.id.rvProducts)).filter { it.endsWith(tag + " shirt") || it.endsWith(tag + " coat") } }
        idleUntil { shown() == listOf("Linen$tag shirt") }
        // Tapping the search field starts the input screen for a result; Robolectric records that
        // start instead of running the screen.
        screen.get().findViewById<View>(R.id.tvSearch).performClick()
        val input = shadowOf(screen.get()).nextStartedActivityForResult
        // Answers the recorded request as if the user had searched for the wool keyword, passing
        // the extra under its string key.
        shadowOf(screen.get()).receiveResult(input.intent, Activity.RESULT_OK, Intent().putExtra("extra-keyword-result", "wool$tag"))
        idleUntil { shown() == listOf("Wool$tag coat") }

        screen.recreate()
        idleUntil(5_000) { shown() == listOf("Linen$tag shirt") } // the screen must not search its first keyword again
        // The search field must show the replaced keyword in the lowercase form it was given.
        assertEquals("wool$tag", screen.get().findViewById<TextView>(R.id.tvSearch).text.toString())
        // Only the coat is listed, so the results still belong to the replaced keyword.
        assertEquals(listOf("Wool$tag coat"), shown())
    }
}
