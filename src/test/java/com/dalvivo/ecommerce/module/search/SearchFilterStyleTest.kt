/*
 * Opens search results for a keyword in IntentActivity, then opens the FilterSearchDialog that
 * SearchProductV2Fragment holds as a child fragment, and reads the texts under its Style chip
 * group. Each run creates a style whose Vietnamese, English and Korean names carry a nanoTime tag,
 * so only this run's style matches. The first test expects the Vietnamese name among the chips.
 * The second also creates a shop and two products, only one of them with the style, waits for
 * awaitApproval, picks the chip, applies it, and expects the unstyled product to leave the
 * results.
 */
package com.dalvivo.ecommerce.module.search

import android.provider.Settings
import android.view.View
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search filter's Style chips are the style names the server keeps, in the app's language (Vietnamese until one is picked); a picked one keeps its products. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SearchFilterStyleTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun styleChipsShowTheKeptStyleNames() {
        // Sets a fixed ANDROID_ID before any app code runs.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val token = register("Stylist")
        UserPref(app).saveToken(token)
        call("POST", "api/v1/styles", token, """{"vi":"Tối giản $tag","en":"Minimal $tag","ko":"미니멀 $tag"}""")

        // The keyword extra makes the fragment open with results for linen; the chips come from
        // the styles list, not from any product.
        val intent = IntentActivity.getIntent(app, SearchProductV2Fragment::class.java)
            .putExtra(InputSearchProductV2Fragment.EXTRA_KEYWORD_RESULT, "linen")
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { withText(root, app.getString(R.string.price)) != null }
        // The tap goes to the price label's parent, and the filter dialog then appears as a child
        // of the search fragment.
        withText(root, app.getString(R.string.price))!!.let { (it.parent as View).performClick() }
        val fragment = activity.supportFragmentManager.fragments.first { it is SearchProductV2Fragment }
        // Returns an empty list while the dialog, its view or its chip group is missing, so the
        // wait below can poll it safely.
        val chips = { fragment.childFragmentManager.fragments.firstOrNull { it is FilterSearchDialog }?.view?.findViewById<View>(R.id.chipGroupStyle)?.let { texts(it) }.orEmpty() }
        idleUntil { "Tối giản $tag" in chips() }

        assertTrue(chips().toString(), "Tối giản $tag" in chips())
    }

    @Test
    fun pickingAStyleKeepsTheProductsOfThatStyle() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val token = register("Tailor")
        UserPref(app).saveToken(token)
        val style = """{"vi":"Công sở $tag","en":"Office $tag","ko":"오피스 $tag"}"""
        call("POST", "api/v1/styles", token, style)
        call("POST", "api/v1/shops", token, """{"name":"Tweed$tag Shop"}""")
        // The style JSON is embedded whole as the blazer's style; the cap on the next line has
        // none.
        call("POST", "api/v1/products", token, """{"name":"Tweed$tag blazer","price":400000,"sale_price":400000,"quantity":3,"style":$style}""")
        call("POST", "api/v1/products", token, """{"name":"Tweed$tag cap","price":90000,"sale_price":90000,"quantity":3}""")
        // The search runs only after awaitApproval returns.
        awaitApproval()

        val intent = IntentActivity.getIntent(app, SearchProductV2Fragment::class.java)
            .putExtra(InputSearchProductV2Fragment.EXTRA_KEYWORD_RESULT, "tweed$tag")
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Waits for both the unfiltered results and the Style filter control before tapping.
        idleUntil { "Tweed$tag cap" in texts(root) && withText(root, app.getString(R.string.style)) != null }
        clickable(withText(root, app.getString(R.string.style))!!).performClick()
        val fragment = activity.supportFragmentManager.fragments.first { it is SearchProductV2Fragment }
        val dialog = { fragment.childFragmentManager.fragments.firstOrNull { it is FilterSearchDialog }?.view }
        idleUntil { dialog()?.let { withText(it, "Công sở $tag") } != null }
        clickable(withText(dialog()!!, "Công sở $tag")!!).performClick()
        // viewApply applies the chosen chip to the results.
        dialog()!!.findViewById<View>(R.id.viewApply).performClick()
        // The cap has no style, so its leaving the results shows the filter took effect.
        idleUntil { "Tweed$tag cap" !in texts(root) }

        // All the screen's texts serve as the failure message, so a failing run shows what was
        // listed.
        assertEquals(texts(root).toString(), false, "Tweed$tag cap" in texts(root))
        assertTrue(texts(root).toString(), "Tweed$tag blazer" in texts(root))
    }
}
