/*
 * Covers the search input screen and the result screen, both hosted by IntentActivity. The first
 * test seeds a shop, a shop voucher whose name holds the keyword, and two products. It then opens
 * the result screen with EXTRA_KEYWORD_RESULT and reads rvProductResult. The second test seeds the
 * recent-keyword file, removes two keywords through the list's edit mode using the local delete
 * helper and the deletable tree search, and checks that the third keyword stays. The third test
 * presses the search key once on etSearch and checks that exactly one result screen was started.
 */
package com.dalvivo.ecommerce.module.search

import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.common.utils.FileHelper
import com.dalvivo.ecommerce.module.base.IntentActivity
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
import org.robolectric.Shadows.shadowOf

/**
 * A product search started from the search input (the extra it puts) lists the server's products
 * whose text holds the keyword, and not the others (nor those whose shop's voucher name holds it).
 */
@RunWith(RobolectricTestRunner::class)
class SearchProductV2FragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private var token = ""

    @Test
    fun searchListsTheProductsMatchingTheKeyword() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"search-$tag@example.test","password":"secret-1","name":"Search"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        call("shops", """{"name":"Knit$tag"}""", token)
        // A shop voucher whose name holds the keyword: the tie, in the same shop, must still be
        // left out.
        call("vouchers", """{"name":"Wool$tag week","target":"shop","type":"price","value":10000,"start_time":"2020-01-01 00:00","end_time":"2099-01-01 00:00"}""", token)
        call("products", """{"name":"Wool$tag scarf","price":90000,"sale_price":90000,"quantity":3}""", token)
        call("products", """{"name":"Silk$tag tie","price":70000,"sale_price":70000,"quantity":3}""", token)
        awaitApproval() // the search lists what buyers see: approved products

        val intent = IntentActivity.getIntent(app, SearchProductV2Fragment::class.java)
            .putExtra(InputSearchProductV2Fragment.EXTRA_KEYWORD_RESULT, "wool$tag")
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        // The results are read from the list view alone, not from the whole window.
        val results = activity.findViewById<RecyclerView>(R.id.rvProductResult)
        idleUntil(15_000) { texts(results).contains("Wool$tag scarf") }

        // The failure message dumps the list's item count, height and visibility, so an empty
        // adapter can be told apart from a list that is unlaid or hidden.
        assertTrue("${results.adapter?.itemCount} ${results.height} ${results.visibility} ${texts(activity.window.decorView)}", texts(results).contains("Wool$tag scarf"))
        assertEquals(false, texts(results).contains("Silk$tag tie"))
    }

    @Test
    fun twoRecentKeywordsDeletedOneAfterTheOtherBothStayGone() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Seeds three recent keywords as a JSON array in the file that the input screen reads.
        FileHelper.writeToFile(app, "histories_keyword_search_ecommerce.txt", """["linen","denim","tweed"]""")
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, InputSearchProductV2Fragment::class.java)).setup().get()
        val root = activity.window.decorView
        // Waits for the keywords and the Delete action to be shown before any deletion.
        idleUntil { withText(root, "linen") != null && withText(root, app.getString(R.string.label_tv_delete)) != null }

        // A recent keyword is deleted in the list's edit mode (Delete), where a tap on it removes it.
        fun delete(word: String) {
            // Delete is pressed before each removal; the ?. lets the step go on when the Delete
            // label is not found.
            withText(root, app.getString(R.string.label_tv_delete))?.performClick()
            // deletable only answers once the row's delete mark is shown, that is, once the list
            // is in edit mode.
            idleUntil { deletable(root, word) != null }
            deletable(root, word)!!.performClick()
            // Waits for the word to leave the whole screen, so the second deletion acts on the
            // updated list.
            idleUntil { withText(root, word) == null }
        }
        delete("linen")
        delete("denim")

        // Maps each word to whether it is still shown: the two deleted words must stay gone after
        // the second deletion, and tweed must remain.
        assertEquals(texts(root).toString(), listOf(false, false, true), listOf("linen", "denim", "tweed").map { withText(root, it) != null })
    }

    @Test
    fun oneSearchKeyPressOpensOneResultScreen() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, InputSearchProductV2Fragment::class.java)).setup().get()
        val search = activity.findViewById<EditText>(R.id.etSearch)
        search.setText("wool")

        // A down and an up event of the search key are both sent, as a real key press does, so a
        // handler that acted on each event would start two screens.
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH))
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH))

        // Drains every started activity; nextStartedActivity returns null when none are left, and
        // that null ends the sequence.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // Each started IntentActivity names its fragment class in KEY_CLAZZ; the list must hold
        // SearchProductV2Fragment's name exactly once.
        assertEquals(opened.toString(), listOf(SearchProductV2Fragment::class.java.name), opened.map { it.getStringExtra(IntentActivity.KEY_CLAZZ) })
    }

    /** The row of [word] in the recent keywords while they can be deleted (their delete mark shows). */
    private fun deletable(view: View, word: String): View? =
        if (view is TextView && view.text.toString() == word && view.isShown &&
            (view.parent as View).findViewById<View>(R.id.ivDeleteKeyword).isShown) clickable(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { deletable(g.getChildAt(it), word) }.firstOrNull() }
}
