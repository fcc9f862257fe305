/*
 * Creates its own data through community calls before the screen starts. It registers a user,
 * makes a category whose name is unique by nanoTime, adds one post in it, and saves the token.
 * After the Explore tab is tapped, the test finds the feed page whose extra-category-id argument
 * is that category, waits for its list to fill, lays the list out, and taps the first row to read
 * the started intent.
 */
package com.dalvivo.modules.main.discovery

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.awaitPushToken
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsDetailFragment
import com.dalvivo.modules.main.discovery.feed.DiscoveryFeedsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Explore tab lists the community categories as tabs; a category's page shows its posts and a
 * tapped post opens the feed detail screen.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryFragmentTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aCategoryPageShowsItsPostsAndOpensOne() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The register reply, read as a string, is the token itself.
        val token = community("auth/register", json =
            """{"email":"explore-${System.nanoTime()}@example.test","password":"secret-1","name":"Explorer"}""").asString
        // The new category's _id is what the feed page carries as its extra-category-id argument,
        // and the test matches the page by it.
        val category = community("category/create", token, """{"categoryName":"Knitwear ${System.nanoTime()}"}""")
            .asJsonObject.get("_id").asString
        community("post/create-post", token, """{"content":"Cosy knit","postType":"2","categoriesId":["$category"]}""")
        UserPref(context).saveToken(token)

        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(context)).setup().get()
        idleUntil(15_000) { activity.supportFragmentManager.fragments.isNotEmpty() }
        awaitPushToken()
        activity.findViewById<View>(R.id.clExplore).performClick()
        // The newest category is the first tab, whose page loads at once.
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<DiscoveryFeedsFragment>()
            ?.firstOrNull { it.arguments?.getString("extra-category-id") == category }
        // A page that is absent, or has no view or no adapter, counts as 0 rows, so the wait goes
        // on.
        idleUntil(15_000) { (page()?.view?.findViewById<RecyclerView>(R.id.rvFeeds)?.adapter?.itemCount ?: 0) > 0 }
        val list = page()!!.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        // Exactly 1 row is expected, because the category is new and only one post was created in
        // it.
        assertEquals(1, list.adapter!!.itemCount)

        // Without a layout the RecyclerView has no child views, and getChildAt(0) would return
        // null. measure(0, 0) passes unspecified specs, then the list is laid out in a 1080 by
        // 1920 frame.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(IntentActivity::class.java.name, next.component?.className)
        assertEquals(DiscoveryFeedsDetailFragment::class.java.name, next.getStringExtra(IntentActivity.KEY_CLAZZ))
        // The detail screen is told which category it came from under the same extra key.
        assertEquals(category, next.getStringExtra("extra-category-id"))
    }
}
