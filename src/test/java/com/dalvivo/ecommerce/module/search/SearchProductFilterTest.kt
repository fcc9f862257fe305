/*
 * Drives the search result screen hosted by IntentActivity against the server that the call helper
 * reaches. Each test registers a user under a unique nanoTime tag and saves the token with
 * UserPref. It then creates a shop and two products priced 90000 and 400000, and waits for
 * approval. The keyword extra opens SearchProductV2Fragment. A click on the price row opens
 * FilterSearchDialog as a child fragment, the min and max fields are typed, and viewApply is
 * pressed. Both tests then wait until the 400000 product leaves the screen and check that the
 * 90000 one stays.
 */
package com.dalvivo.ecommerce.module.search

import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.idleUntil
import com.dalvivo.texts
import com.dalvivo.withText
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
 * The search results list the shops that match the keyword beside the products, and a price range
 * applied through the filter dialog (typed the wrong way round) narrows the products to that range.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen: the product grid gets room below the shop and user rows
class SearchProductFilterTest {

    /**
     * The Robolectric application, used by every step that reads strings or stores the token.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the token of the user registered in the running test; each test overwrites it, so
     * nothing carries over between tests.
     */
    private var token = ""

    @Test
    fun resultsShowTheShopsAndThePriceFilterNarrowsTheProducts() {
        // A fixed ANDROID_ID is put in place before the screen or any request reads it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The unique suffix keeps names, emails and keywords left by earlier runs against the same
        // server from matching this run's search.
        val tag = System.nanoTime().toString()
        // The register reply's data field is the token string; a reply without data fails here
        // with an exception.
        token = JsonParser.parseString(call("auth/register", """{"email":"filter-$tag@example.test","password":"secret-1","name":"Weaver$tag"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        call("shops", """{"name":"Wool$tag Shop"}""", token)
        call("products", """{"name":"Wool$tag scarf","price":90000,"sale_price":90000,"quantity":3}""", token)
        call("products", """{"name":"Wool$tag coat","price":400000,"sale_price":400000,"quantity":3}""", token)
        awaitApproval() // the search lists what buyers see: approved products

        // The keyword is lowercase while the product names are capitalized, so the checks below
        // only pass if the search ignores case.
        val intent = IntentActivity.getIntent(app, SearchProductV2Fragment::class.java)
            .putExtra(InputSearchProductV2Fragment.EXTRA_KEYWORD_RESULT, "wool$tag")
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Waits for three things together: the loaded products, the shop section title and the
        // price label, which must exist before the click below.
        idleUntil { "Wool$tag coat" in texts(root) && app.getString(R.string.title_shop) in texts(root) && withText(root, app.getString(R.string.price)) != null }
        // The user row shows the registered name, so the shop section here is judged by the
        // seller's name as well as by the shop title.
        assertTrue(texts(root).toString(), "Weaver$tag" in texts(root) && app.getString(R.string.title_shop) in texts(root))
        assertTrue(texts(root).toString(), "Wool$tag scarf" in texts(root) && "Wool$tag coat" in texts(root))

        // The price label is not the clickable view; its parent row is, so the click goes there.
        // The !! fails at once if the label is gone.
        withText(root, app.getString(R.string.price))!!.let { (it.parent as View).performClick() }
        // first throws if the search fragment is not attached, so the dialog lookup below always
        // reads that fragment's child manager.
        val fragment = activity.supportFragmentManager.fragments.first { it is SearchProductV2Fragment }
        // The dialog is added to the child manager asynchronously; waiting for its view keeps
        // requireView below from throwing.
        idleUntil { fragment.childFragmentManager.fragments.any { it is FilterSearchDialog && it.view != null } }
        val dialog = fragment.childFragmentManager.fragments.first { it is FilterSearchDialog }.requireView()
        dialog.findViewById<EditText>(R.id.etMinPrice).setText("100000") // min and max swapped: the screen orders them
        // Once the screen orders the bounds, the range is 50000 to 100000: the scarf at 90000 is
        // inside it and the coat at 400000 is outside.
        dialog.findViewById<EditText>(R.id.etMaxPrice).setText("50000")
        dialog.findViewById<View>(R.id.viewApply).performClick()
        // Waits for the coat to leave rather than for the scarf to show, because the scarf was
        // already on screen before the filter.
        idleUntil { "Wool$tag coat" !in texts(root) }

        // The dump of all texts is the failure message, so a failing run shows what the screen
        // held.
        assertEquals(texts(root).toString(), false, "Wool$tag coat" in texts(root))
        assertTrue(texts(root).toString(), "Wool$tag scarf" in texts(root))
    }

    @Test
    fun aClearedPriceFieldKeepsItsBoundAndTheTypedOneApplies() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"price-$tag@example.test","password":"secret-1","name":"Tailor$tag"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        call("shops", """{"name":"Tweed$tag Shop"}""", token)
        call("products", """{"name":"Tweed$tag cap","price":90000,"sale_price":90000,"quantity":3}""", token)
        call("products", """{"name":"Tweed$tag coat","price":400000,"sale_price":400000,"quantity":3}""", token)
        awaitApproval()

        val intent = IntentActivity.getIntent(app, SearchProductV2Fragment::class.java)
            .putExtra(InputSearchProductV2Fragment.EXTRA_KEYWORD_RESULT, "tweed$tag")
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Only the products and the price label are awaited here, since this test makes no check
        // on the shop section.
        idleUntil { "Tweed$tag coat" in texts(root) && withText(root, app.getString(R.string.price)) != null }

        withText(root, app.getString(R.string.price))!!.let { (it.parent as View).performClick() }
        val fragment = activity.supportFragmentManager.fragments.first { it is SearchProductV2Fragment }
        // Waits until the dialog has filled etMinPrice with its current lower bound, so the clear
        // below comes after that fill and is not undone by it.
        idleUntil { fragment.childFragmentManager.fragments.any { it is FilterSearchDialog && it.view?.findViewById<EditText>(R.id.etMinPrice)?.text?.isNotEmpty() == true } }
        val dialog = fragment.childFragmentManager.fragments.first { it is FilterSearchDialog }.requireView()
        dialog.findViewById<EditText>(R.id.etMinPrice).setText("") // cleared: the shown lower bound stays
        // With the minimum kept at the shown bound and the maximum at 100000, the cap at 90000
        // stays and the coat at 400000 goes.
        dialog.findViewById<EditText>(R.id.etMaxPrice).setText("100000")
        dialog.findViewById<View>(R.id.viewApply).performClick()
        // The coat leaving is the sign that the filtered list has arrived; the cap was already
        // shown.
        idleUntil { "Tweed$tag coat" !in texts(root) }

        assertEquals(texts(root).toString(), false, "Tweed$tag coat" in texts(root))
        assertTrue(texts(root).toString(), "Tweed$tag cap" in texts(root))
    }
}
