/*
 * Registers a blocked user and a blocker, blocks the first through the API and opens
 * ListBlockFragment as the blocker. The test removes the single block from the list and waits
 * until the list is empty. It then injects an unattached FollowingFragment through the Hilt entry
 * point of the list screen, so it can read the block list that a feed gets injected.
 */
package com.dalvivo.modules.settings.block

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.main.home.following.FollowingFragment
import com.dalvivo.modules.main.home.following.FollowingFragment_GeneratedInjector
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings > Blocked users: removing a block takes the user off the list and off the block list that the feeds filter by. */
@RunWith(RobolectricTestRunner::class)
class ListBlockFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A nanoTime suffix keeps each email unique, and the call returns the token string.
     */
    private fun register(name: String) = community("auth/register", json =
        """{"email":"$name-${System.nanoTime()}@example.test","password":"secret-1","name":"$name","userName":"$name"}""").asString

    @Test
    fun anUnblockedUserIsNoLongerTreatedAsBlocked() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Only the blocked user's _id is needed, so that user's token is not kept.
        val blocked = community("profile/me", register("blocked")).asJsonObject["_id"].asString
        val token = register("blocker")
        // The block is made before the screen opens, so the list loads with one row.
        community("user-report/$blocked/block", token, "{}")
        UserPref(app).saveToken(token)

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ListBlockFragment::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // Waits for the first row's remove button, since the list fills after a network load.
        idleUntil { list.findViewById<View?>(R.id.tvRemoveBlock) != null }
        list.findViewById<View>(R.id.tvRemoveBlock).performClick()
        // An empty adapter means the removed user has left the list.
        idleUntil { list.adapter?.itemCount == 0 }

        // The feeds' block list, as a feed screen gets it injected.
        val feed = FollowingFragment()
        // Takes the first ListBlockFragment in the activity's fragment manager, which is used only
        // as the Hilt injection source.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ListBlockFragment>().first()
        // Fills the feed fragment's injected fields without attaching it to any activity.
        EntryPoints.get(screen, FollowingFragment_GeneratedInjector::class.java).injectFollowingFragment(feed)
        assertEquals(0, list.adapter?.itemCount)
        // Maps each entry to its reportTo id, and an empty list means no user is still treated as
        // blocked.
        assertEquals(emptyList<String>(), feed.appBlockedManager.getListUserBlocked().map { it.reportTo?.id })
    }
}
