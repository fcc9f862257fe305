/*
 * Drives the interest-picking screen under Robolectric against a live community server. The test
 * registers a fresh user and creates a category and a body shape, tagging each with nanoTime so
 * the names are unique to this run. It stores the token and profile in UserPref, then starts
 * SuggestActivity. The find and idleUntil helpers locate a shown TextView by its exact text while
 * pumping the main looper, so each UI check waits for network results to land.
 */
package com.dalvivo.modules.suggest

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Interests after sign-up: Next without a pick is refused, a picked interest is saved on the
 * server and the body shape step follows.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Searches depth-first from view. A view that is not shown prunes its whole subtree. Children
     * are scanned from last to first, so when two shown views share the text, the later child is
     * returned. Returns null when nothing matches.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Alternates an idle of the main looper with a 50 ms sleep for at most 15 s, so background
     * replies can post back. Returns the matching view, or null on timeout.
     */
    private fun idleUntil(activity: Activity, text: String): View? {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && find(activity.window.decorView, text) == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return find(activity.window.decorView, text)
    }

    @Test
    fun aPickedInterestIsSavedAndTheBodyShapeStepFollows() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val token = community("auth/register", json = """{"email":"new$tag@example.test","password":"secret-1","userName":"new$tag","gender":2}""").asString
        val categoryId = community("category/create", token, """{"categoryName":"Linen$tag"}""").asJsonObject.get("_id").asString
        community("body-shape/create", token, """{"bodyTypeName":"Pear$tag","isActive":true}""")
        UserPref(app).saveToken(token)
        UserPref(app).saveUserInfo(Gson().fromJson(community("profile/me", token), User::class.java))

        val activity = Robolectric.buildActivity(SuggestActivity::class.java).setup().get()
        // With no interest selected yet, pressing Next must only raise the please-select toast. If
        // the label never appears, the !! fails the test here.
        var item = idleUntil(activity, "Linen$tag")!!
        activity.findViewById<View>(R.id.tvNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.please_select_category), ShadowToast.getTextOfLatestToast())

        // The label itself may not take clicks, so the loop climbs through its parents to the
        // first clickable one, the row whose click selects the category.
        while (!item.isClickable) item = item.parent as View
        item.performClick()
        activity.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("Pear$tag", (idleUntil(activity, "Pear$tag") as TextView?)?.text?.toString())
        // The server-side profile must hold exactly one category id, the one created above.
        assertEquals(listOf(categoryId), community("profile/me", token).asJsonObject.getAsJsonArray("categoriesId").map { it.asString })
    }
}
