/*
 * Checks that the post detail screen hides the Follow control when the viewer already follows the
 * author. Two accounts are registered, the poster creates a post, and the viewer follows the
 * poster on the server before the screen opens with the viewer's token, so the follow exists
 * before the post is loaded.
 */
package com.dalvivo.modules.feed.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.register
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A post by a user the viewer follows shows no Follow square. */
@RunWith(RobolectricTestRunner::class)
class FollowedPostTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFollowedAuthorsPostShowsNoFollow() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val poster = register("poster")
        val post = community("post/create-post", poster, """{"content":"Followed linen","postType":"2"}""").asJsonObject["_id"].asString
        val viewer = register("viewer")
        // The poster's _id comes from profile/me read with the poster's token, and the follow is
        // then sent with the viewer's token.
        community("user/follower", viewer, """{"userId":"${community("profile/me", poster).asJsonObject["_id"].asString}","action":"FOLLOW"}""")
        UserPref(context).saveToken(viewer)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$post")).setClass(context, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", post)
        val activity = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        idleUntil(15_000) { activity.findViewById<TextView?>(R.id.tvContent)?.text?.toString() == "Followed linen" }
        // The expected value is INVISIBLE rather than GONE, so the control still takes its place
        // in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.ivFollowUser).visibility)
    }
}
