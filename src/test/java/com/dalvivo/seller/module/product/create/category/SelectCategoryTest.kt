/*
 * Checks the category picker against the live backend. Each test registers a seller and creates
 * categories whose names carry a tag, then polls the screen's text for them. The first test shows
 * that a `shop_love` category stays out of the list while a product category of the same run
 * appears. The second adds a category through the add row's dialog and waits for it on a page of
 * the pager. `shownAddRow` finds that add row by a depth-first search.
 */
package com.dalvivo.seller.module.product.create.category

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The product form's category picker lists the product categories, not a "shops we love" one (a category of shops). */
@RunWith(RobolectricTestRunner::class)
class SelectCategoryTest {

    /**
     * Application context for preferences, settings and intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePickerListsNoShopCategory() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sc")
        // In 0..99999, so this run's names differ from categories left by earlier runs, which
        // would otherwise satisfy the waits.
        val tag = System.nanoTime() % 100000
        call("POST", "api/v1/mobile/categories", seller, """{"name":"Loved $tag","type":"shop_love"}""")
        call("POST", "api/v1/mobile/categories", seller, """{"name":"Hats $tag","type":"product"}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SelectCategoryFragment::class.java)).setup().get()
        // Waiting for the product category first means the check below runs on a loaded list, not
        // an empty one.
        idleUntil { "Hats $tag" in texts(screen.window.decorView) }
        // The full text list is the failure message.
        assertFalse(texts(screen.window.decorView).toString(), "Loved $tag" in texts(screen.window.decorView))
    }

    /** A category asked for from the top level's add row: the top level is listed again, the new one with it. */
    @Test
    fun aCategoryAddedAtTheTopLevelIsListedThere() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sa")
        val tag = System.nanoTime() % 100000
        call("POST", "api/v1/mobile/categories", seller, """{"name":"Gloves $tag","type":"product"}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SelectCategoryFragment::class.java)).setup().get()
        // The page's list scrolled to its end, where the add row is
        val listed = { name: String ->
            screen.supportFragmentManager.fragments.filterIsInstance<SelectCategoryPagerFragment>().any { page ->
                page.view?.findViewById<RecyclerView>(R.id.rvCategories)?.run { scrollToPosition(adapter!!.itemCount - 1); name in texts(this) } == true
            }
        }
        idleUntil { listed("Gloves $tag") && shownAddRow(screen.window.decorView) != null }
        shownAddRow(screen.window.decorView)!!.performClick()
        // Types the new name into the dialog and submits it.
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.etInput).setText("Mittens $tag") }.findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { listed("Mittens $tag") }
        assertTrue(listed("Mittens $tag"))
    }

    /**
     * Returns the first view, depth-first, with the add row's id whose `isShown` is true, so an
     * add row on a hidden page is skipped. It returns null when none is found.
     */
    private fun shownAddRow(view: View): View? = if (view.id == R.id.tvAddCategory && view.isShown) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shownAddRow(g.getChildAt(it)) } }
}
