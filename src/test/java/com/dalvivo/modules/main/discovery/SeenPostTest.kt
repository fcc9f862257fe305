/*
 * Registers two accounts. The poster makes a uniquely named category with one post, and the viewer
 * signs in and opens that post from the Explore tab. The post's screen is built from the intent
 * MainActivity started. The list is then nudged, and the main looper clock is moved six seconds
 * while RxJava's io scheduler is swapped. Finally the viewer's profile is read back from the
 * server.
 */
package com.dalvivo.modules.main.discovery

import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitPushToken
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsFragment
import com.dalvivo.register
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A post that stays on the viewer's screen is reported seen, which makes no post of the viewer's. */
@RunWith(RobolectricTestRunner::class)
class SeenPostTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSeenPostIsNoPostOfTheViewer() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val poster = register("poster")
        // nanoTime makes the category name unique, so the page matched by its id can hold only
        // this post.
        val category = community("category/create", poster, """{"categoryName":"Linen ${System.nanoTime()}"}""").asJsonObject.get("_id").asString
        community("post/create-post", poster, """{"content":"Linen shirt","postType":"2","categoriesId":["$category"]}""")
        val viewer = register("viewer")
        // Only the viewer's token is saved, so the screens act for the viewer and not for the
        // poster.
        UserPref(context).saveToken(viewer)

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(context)).setup().get()
        awaitPushToken()
        main.findViewById<View>(R.id.clExplore).performClick()
        fun page() = main.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<DiscoveryFeedsFragment>()?.firstOrNull { it.arguments?.getString("extra-category-id") == category }
        idleUntil(15_000) { (page()?.view?.findViewById<RecyclerView>(R.id.rvFeeds)?.adapter?.itemCount ?: 0) > 0 }
        val tiles = page()!!.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        // Laid out so the first tile exists as a child view that can be tapped.
        tiles.measure(0, 0); tiles.layout(0, 0, 1080, 1920)
        tiles.getChildAt(0).performClick()
        // Robolectric does not run started intents by itself, so the feed screen is built here
        // from the intent MainActivity started.
        val feed = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = feed.findViewById<RecyclerView>(R.id.rvFeeds)
        idleUntil { list.childCount > 0 }

        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the report is answered before the clock's move ends
        list.smoothScrollBy(0, 1) // a finger's nudge: the post stays on screen when the list comes to rest
        // idleFor moves the clock 6 seconds and runs every main-looper task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Reset right after the move, so the trampoline scheduler does not remain in place for
        // later code.
        RxJavaPlugins.reset()
        // 0 posts means the seen report added nothing to the viewer's own post count.
        assertEquals(0, community("profile/me", viewer).asJsonObject["totalPosts"].asInt)
    }
}
