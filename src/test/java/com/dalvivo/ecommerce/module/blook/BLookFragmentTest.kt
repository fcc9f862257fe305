/*
 * Tests the b-look feed on MainActivity against a live server. The first test creates a hashtag
 * and an active blog, opens the feed, clicks the blog's row and follows the recorded intent into
 * the detail screen. The second test taps the feed's chat button once, destroys and re-creates the
 * fragment's view, and checks that no second chat start follows. Text lookups use a local helper
 * that only sees shown TextViews.
 */
package com.dalvivo.ecommerce.module.blook

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.blook.detail.BLookDetailFragment
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatFragment
import com.dalvivo.awaitPushToken
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.modules.main.MainActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The main screen's Home tab lists the server's b-looks; one opens its detail, which shows it. Its chat
 * button opens the chat once, not again when the tab's view is re-created.
 */
@RunWith(RobolectricTestRunner::class)
class BLookFragmentTest {

    /**
     * The Robolectric application, used for the content resolver, the preferences and
     * MainActivity's intent.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The token from registration, used for creating the hashtag and the blog.
     */
    private var token = ""

    /**
     * Collects the TextViews that are shown, depth first. A hidden page or tab that holds the same
     * title is left out, so its text cannot satisfy the wait or the lookup.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else listOf()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun homeTabListsBLooksAndOneOpensItsDetail() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        token = JsonParser.parseString(call("auth/register", """{"email":"blook-$tag@example.test","password":"secret-1","name":"Look"}"""))
            .asJsonObject.get("data").asString
        UserPref(app).saveToken(token)
        // The whole "data" element from the hashtag response is kept as JSON and embedded
        // unchanged in the blog's hashtags array.
        val hashtag = call("hashtags", """{"name":"autumn$tag"}""", token).let { JsonParser.parseString(it).asJsonObject.get("data") }
        val id = JsonParser.parseString(call("blogs", """{"title":"Look$tag","description":"Wool","is_active":true,"hashtags":[$hashtag]}""", token))
            .asJsonObject.getAsJsonObject("data").get("_id").asString

        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        // Called after setup and before the first click, so that the main screen's startup has
        // produced its push token first.
        awaitPushToken()
        activity.findViewById<View>(R.id.clCommunity).performClick()
        idleUntil(15_000) { texts(activity.window.decorView).any { it.text.toString() == "Look$tag" } }
        // The title's TextView is found first and then climbed from, because the text itself need
        // not be clickable.
        var look: View = texts(activity.window.decorView).first { it.text.toString() == "Look$tag" }
        // Moves up the parents until it reaches the view that takes the click, which is expected
        // to be the row.
        while (!look.isClickable) look = look.parent as View
        look.performClick()
        // The click starts no real activity; the intent is read from the shadow and checked for
        // its target fragment and b-look id.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BLookDetailFragment::class.java.name, next.getStringExtra(IntentActivity.KEY_CLAZZ))
        assertEquals(id, next.getStringExtra("B-Look-Id"))

        // The detail screen is built from that very intent, so its extras are what the feed sent.
        val detail = Robolectric.buildActivity(IntentActivity::class.java, next).setup().get()
        idleUntil(15_000) { texts(detail.window.decorView).any { it.text.toString() == "Look$tag" } }
        assertTrue(texts(detail.window.decorView).any { it.text.toString() == "Look$tag" })
    }

    @Test
    fun theChatOpensOnceNotAgainWhenTheTabsViewIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The token that register returns is saved, so the chat button acts as a signed-in user.
        UserPref(app).saveToken(register("Chatter"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        awaitPushToken()
        activity.findViewById<View>(R.id.clCommunity).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is BLookFragment && it.isVisible } }
        val home = activity.supportFragmentManager.fragments.filterIsInstance<BLookFragment>().single()
        // Drops the intents started earlier, for example during startup, so that the next one read
        // is the chat's.
        shadowOf(activity).clearNextStartedActivities()
        home.requireView().findViewById<View>(R.id.ivChat).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Reading nextStartedActivity also removes that intent, which leaves the queue empty for
        // the later check.
        assertEquals(RoomChatFragment::class.java.name, shadowOf(activity).nextStartedActivity.getStringExtra(IntentActivity.KEY_CLAZZ))

        // The tab's view is destroyed and made again while its screen stays.
        activity.supportFragmentManager.beginTransaction().detach(home).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(home).commitNow()
        // Runs the work posted on the main looper by the re-creation, so that a replayed chat
        // event would have started its activity by now.
        ShadowLooper.idleMainLooper()
        // Null means the re-created view did not act on the earlier tap again.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
