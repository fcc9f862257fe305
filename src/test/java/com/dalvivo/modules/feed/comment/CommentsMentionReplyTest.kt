/*
 * Covers comments on a post in two ways. The first test builds its data over HTTP with
 * community(): two accounts, a post, a comment that mentions the second account by id, and that
 * account's reply. It then opens the post through its link in FeedDetailActivity and reads texts
 * from the comment sheet. The second test drives ExpandableCommentAdapter directly, with no
 * server.
 */
package com.dalvivo.modules.feed.comment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.clickable
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.feed.detail.FeedDetailActivity
import com.dalvivo.pojo.models.Comment
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A post's comments: an "@id" in a comment shows as the user's name, a comment with a reply offers
 * it, and the reply is shown when asked for.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsMentionReplyTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Registers an account with a unique email and the given userName, and returns the answer as a
     * string. The test passes that string on as the account's token.
     */
    private fun account(name: String) = community("auth/register", json =
        """{"email":"$name-${System.nanoTime()}@example.test","password":"secret-1","userName":"$name"}""").asString

    @Test
    fun aMentionShowsByNameAndAReplyOpens() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val poster = account("Poster")
        val mai = account("Mai")
        val maiId = community("profile/me", mai).asJsonObject["_id"].asString
        val post = community("post/create-post", poster, """{"content":"Linen look","postType":"2"}""").asJsonObject["_id"].asString
        // The content begins with @ and the second account's id, so the sheet must show that
        // account's userName in its place.
        val comment = community("comment/post-comment", poster, """{"content":"@$maiId where from?","postId":"$post"}""").asJsonObject["_id"].asString
        // commentId with type REPLY_COMMENT attaches this as a reply to the comment above rather
        // than to the post.
        community("comment/post-comment", mai, """{"content":"A small shop","commentId":"$comment","type":"REPLY_COMMENT"}""")
        UserPref(app).saveToken(poster)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$post")).setClass(app, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", post)
        val activity = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        idleUntil(15_000) { activity.findViewById<View?>(R.id.tvComment)?.isShown == true }
        activity.findViewById<View>(R.id.tvComment).performClick()
        // The expected label is the plural text for a count of one, matching the single reply.
        val replies = app.resources.getQuantityString(R.plurals.plurals_view_count_comments, 1, 1)
        // Collects the texts in the newest dialog's window, or an empty list when no dialog has
        // been shown.
        fun sheet() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty()
        idleUntil(15_000) { replies in sheet() }
        assertTrue(sheet().toString(), sheet().any { it.startsWith("Mai where from?") })

        // The click goes to what clickable() returns for the view bearing the label; !! fails the
        // test if the label is absent.
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, replies)!!).performClick()
        idleUntil(15_000) { sheet().any { it.startsWith("A small shop") } }
        assertTrue(sheet().toString(), sheet().any { it.startsWith("A small shop") })
    }

    @Test
    fun aDeletedCommentTakesItsShownRepliesWithIt() {
        val parent = CommentModel(Comment(id = "c1", content = "Where from?", replyCount = 1))
        val other = CommentModel(Comment(id = "c2", content = "Nice"))
        val adapter = ExpandableCommentAdapter()
        adapter.updateAdapter(listOf(parent, other), forceUpdate = true)
        adapter.showChildrenComment(parent, listOf(CommentModel(Comment(id = "r1", content = "A small shop"))))

        // Deleting the parent must also drop the reply rows shown under it.
        adapter.deleteItem(parent)

        // Only the other comment's row may be left after deletion.
        assertEquals(1, adapter.itemCount)
        assertEquals(0, adapter.getItemViewType(0))
    }
}
