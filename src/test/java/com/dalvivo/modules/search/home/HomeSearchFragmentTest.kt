/*
 * Registers a user, creates a post whose text holds a unique tag, signs in and opens
 * HomeSearchFragment in IntentActivity. Enter on the empty field must show the keyword toast.
 * After the author's name is typed, Enter must bring the post's text into the visible views. The
 * test polls the view tree with shown() until the post's text appears or 15 s pass.
 */
package com.dalvivo.modules.search.home

import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.ecommerce.module.base.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The search screen that Explore opens: Enter on an empty field asks for a keyword, Enter on a
 * keyword lists the matching posts.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects the text of visible TextViews in depth-first order. A hidden view returns nothing,
     * which also drops its whole subtree.
     */
    private fun shown(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Sends both the down and the up key event, so a listener on either action sees the Enter.
     */
    private fun enter(field: EditText) {
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    @Test
    fun enterSearchesPostsForTheKeywordAndAnEmptyKeywordIsRefused() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The nanoTime tag makes the user name and the post text unique, so only this run's data
        // matches.
        val tag = System.nanoTime().toString()
        val token = community("auth/register", json = """{"email":"s$tag@example.test","password":"secret-1","userName":"s$tag"}""").asString
        community("post/create", token, """{"content":"Tweed$tag jacket look","postType":"2"}""")
        UserPref(app).saveToken(token)

        val intent = IntentActivity.getIntent(app, HomeSearchFragment::class.java, null)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        val field = activity.findViewById<EditText>(R.id.etSearchContent)
        enter(field)
        // Runs the main-looper work queued by the Enter, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.please_enter_a_keyword_to_search), ShadowToast.getTextOfLatestToast())

        field.setText("s$tag") // the author's name: it matches the person and their post
        enter(field)
        // Waits up to 15 s, running queued main-looper work every 50 ms so results from background
        // requests reach the list.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && "Tweed$tag jacket look" !in shown(activity.window.decorView)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The failure message is the full list of visible texts.
        assertTrue(shown(activity.window.decorView).toString(), "Tweed$tag jacket look" in shown(activity.window.decorView))
    }
}
