/*
 * Tests the following list and its search against the configured server, starting the list through
 * ProfileFollowActivity.startActivity and replaying the recorded intent, so the screen gets
 * exactly what the app sends. A local idleUntil keeps idling the main looper until a given text
 * appears among the visible TextViews that shown collects, and the assertions check that same
 * list. The search test follows the intent the list starts from its search field. The unfollow
 * test changes server state and then pauses and resumes the controller so the tab reloads.
 */
package com.dalvivo.modules.follow

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.ecommerce.module.base.IntentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The following list of a user, opened as the app opens it, lists whom they follow, and its search
 * finds them by name and reports an unknown name.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFollowActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Walks the tree depth first and collects the text of every TextView that is actually visible.
     * isShown is false when the view or any ancestor is not VISIBLE, so a hidden subtree adds
     * nothing. An EditText is a TextView, so typed search text appears in the list too.
     */
    private fun shown(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Polls for up to 15 seconds, idling the main looper and sleeping 50 ms each round so
     * background work can post its results. It returns the texts whether or not the target
     * appeared, leaving the caller's assertion to fail with that list as its message.
     */
    private fun idleUntil(activity: Activity, text: String): List<String> {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && text !in shown(activity.window.decorView)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return shown(activity.window.decorView)
    }

    @Test
    fun followingTabListsFollowedUsersAndItsSearchFindsThemByName() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        // Registers a user whose email prefix and userName are both the given name, and returns
        // the reply as the token string.
        val token = { name: String -> community("auth/register", json = """{"email":"$name@example.test","password":"secret-1","userName":"$name"}""").asString }
        val fan = token("fan$tag")
        val star = token("star$tag")
        val fanId = community("profile/me", fan).asJsonObject.get("_id").asString
        val starId = community("profile/me", star).asJsonObject.get("_id").asString
        // fan follows star, so fan's following tab should list star and show Following 1 and
        // Followers 0.
        community("user/follower", fan, """{"userId":"$starId","action":"FOLLOW"}""")
        UserPref(app).saveToken(fan)

        // A plain Activity serves as the launching context; nextStartedActivity gives back the
        // intent that startActivity recorded, and that intent builds the real screen.
        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProfileFollowActivity.startActivity(context, fanId, ProfileFollowFragment.TAB_FOLLOWING)
        val list = Robolectric.buildActivity(ProfileFollowActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val texts = idleUntil(list, "star$tag")
        assertTrue(texts.toString(), "star$tag" in texts && "Following 1" in texts && "Followers 0" in texts)

        list.findViewById<View>(R.id.cvSearch).performClick()
        val search = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // "star" is only a prefix of star$tag, so finding the user shows that search matches part
        // of a name.
        search.findViewById<EditText>(R.id.etSearchContent).setText("star")
        assertTrue(idleUntil(search, "star$tag").toString(), "star$tag" in shown(search.window.decorView))
        search.findViewById<EditText>(R.id.etSearchContent).setText("nobody$tag")
        val none = idleUntil(search, app.getString(R.string.result_not_found))
        // The unknown name must both show result_not_found and leave no stale star$tag row from
        // the previous search.
        assertTrue(none.toString(), app.getString(R.string.result_not_found) in none && "star$tag" !in none)
    }

    @Test
    fun followingTabShowsItsEmptyTextOnceTheLastFollowIsUndone() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val tag = System.nanoTime().toString()
        val token = { name: String -> community("auth/register", json = """{"email":"$name@example.test","password":"secret-1","userName":"$name"}""").asString }
        val fan = token("fan$tag")
        val star = token("star$tag")
        val fanId = community("profile/me", fan).asJsonObject.get("_id").asString
        val starId = community("profile/me", star).asJsonObject.get("_id").asString
        community("user/follower", fan, """{"userId":"$starId","action":"FOLLOW"}""")
        UserPref(app).saveToken(fan)

        val context = Robolectric.buildActivity(Activity::class.java).setup().get()
        ProfileFollowActivity.startActivity(context, fanId, ProfileFollowFragment.TAB_FOLLOWING)
        val controller = Robolectric.buildActivity(ProfileFollowActivity::class.java, shadowOf(context).nextStartedActivity).setup()
        val list = controller.get()
        assertTrue(idleUntil(list, "star$tag").toString(), "star$tag" in shown(list.window.decorView))

        // The unfollow is sent straight to the server, so the open list is unaware of it until it
        // reloads.
        community("user/follower", fan, """{"userId":"$starId","action":"UNFOLLOW"}""")
        controller.pause().resume() // the tab reloads its list on resume
        val empty = app.getString(R.string.currently_not_following_anyone)
        val texts = idleUntil(list, empty)
        assertTrue(texts.toString(), empty in texts)
        // The empty text alone does not prove star's row is gone, so its absence is asserted
        // separately.
        assertFalse(texts.toString(), "star$tag" in texts)
    }
}
