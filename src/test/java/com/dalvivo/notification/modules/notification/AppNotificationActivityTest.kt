/*
 * Exercises AppNotificationActivity against the community server. Its TabLayout sits over a
 * ViewPager2 whose tab at index 1 holds community notifications and shows an unread count in its
 * title. The first test seeds a like notification through the local post helper, choosing the v1
 * or v2 path per call. The second seeds a follow through the shared register and community helpers
 * and leaves the notification to the server. Both save the token in UserPref before the activity
 * is built and poll UI state with 15 s timeouts.
 */
package com.dalvivo.notification.modules.notification

import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.google.android.material.tabs.TabLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The notification screen of a signed-in user: the community tab's unread count and list, and a
 * tap that opens the post the notification points to and reads it; a follow, which the server
 * turns into a notification for the followed user, until Mark all read clears the community tab.
 */
@RunWith(RobolectricTestRunner::class)
class AppNotificationActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val base = app.getString(R.string.bidu_community_end_point)

    /**
     * Always POSTs JSON to base plus path and parses the reply as a JSONObject. The Bearer header
     * is added only when a token is given, since registering needs none.
     */
    private fun post(path: String, json: String, token: String? = null): JSONObject {
        val request = Request.Builder().url(base + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return JSONObject(OkHttpClient().newCall(request.build()).execute().body!!.string())
    }

    @Test
    fun anUnreadLikeIsCountedListedAndOpensItsPost() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val email = "mai-${System.nanoTime()}@example.test"
        // The data field of the register answer is the token used by every later call.
        val token = post("v2/auth/register", """{"name":"Mai","email":"$email","password":"Secret-12"}""").getString("data")
        val postId = post("v1/post", """{"content":"Linen dress"}""", token).getJSONObject("data").getString("_id")
        // Creates the notification directly, tied to the post by both postId and link, with a
        // sender whose user name appears in the row title.
        post("v1/notification", """{"type":"LIKE_POST","content":"liked your post","postId":"$postId",
            "link":"bidu-app://post/$postId","createdByUser":{"_id":"u-9","userName":"Khoa"}}""", token)
        UserPref(app).saveToken(token)

        val activity = Robolectric.buildActivity(AppNotificationActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The community tab's title carries the unread count in parentheses, here (1) for the one
        // seeded notification.
        idleUntil(15_000) { tabs.getTabAt(1)?.text == "Community (1)" }
        assertEquals("Community (1)", tabs.getTabAt(1)?.text)

        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // One child row in the list means exactly the seeded notification is shown.
        idleUntil(15_000) { activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 1 }
        val row = activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        // The row title joins the sender's user name with the notification content.
        assertEquals("Khoa liked your post", row.findViewById<TextView>(R.id.tvTitle).text.toString())

        row.performClick()
        // The row starts an activity whose data is the notification's link, unchanged.
        assertEquals("bidu-app://post/$postId", shadowOf(activity).nextStartedActivity.data.toString())
        // The tap read it: the unread count the server keeps, and the tab, go back to none.
        idleUntil(15_000) { tabs.getTabAt(1)?.text == "Community" }
        assertEquals("Community", tabs.getTabAt(1)?.text)
    }

    @Test
    fun aFollowIsListedInTheFollowedUsersNotificationsAndMarkAllReadClearsIt() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val lan = register("Lan")
        val lanId = community("profile/me", lan).asJsonObject["_id"].asString
        // A second user follows the first. The test creates no notification itself, so the one
        // listed must come from the server's handling of this follow.
        community("user/follower", register("Binh"), """{"userId":"$lanId","action":"FOLLOW"}""")
        UserPref(app).saveToken(lan)

        val activity = Robolectric.buildActivity(AppNotificationActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        // A lambda, so each poll re-reads the title as the counts arrive.
        val tab = { activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)?.text }
        idleUntil(15_000) { activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 1 && tab() == "Community (1)" }
        val row = activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertEquals("Binh started following you", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Community (1)", tab())

        activity.findViewById<View>(R.id.tvMarkAllRead).performClick()
        // Once nothing is unread, the title drops its parenthesized count.
        idleUntil(15_000) { tab() == "Community" }
        assertEquals("Community", tab())
    }
}
