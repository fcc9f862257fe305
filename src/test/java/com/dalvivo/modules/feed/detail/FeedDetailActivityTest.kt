/*
 * Drives the post detail screen under Robolectric against the server at the app's configured
 * endpoint. Each test first creates accounts and posts over HTTP and stores the viewer's token in
 * UserPref, then opens FeedDetailActivity with the same deep-link extras. Server state is read
 * back through call or community to confirm that a tap reached the server, and idle-waits give the
 * screen's network loads time to land on the main looper. The recreate tests open a sheet, call
 * ActivityController.recreate, wait for the post text to reappear, and then check which bottom
 * sheets the new activity's fragment managers still hold.
 */
package com.dalvivo.modules.feed.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.feed.comment.CommentsBottomSheet
import com.dalvivo.modules.feed.liked.LikedFeedBottomSheetDialog
import com.dalvivo.modules.feed.liked.LikedFeedBottomSheetViewModel
import com.dalvivo.modules.shared.bottomsheet.inputbottom.InputBottomSheetFragment
import com.dalvivo.modules.shared.utils.ImageUtils
import com.dalvivo.register
import com.dalvivo.withText
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * A post opened through its link (bidu-app://post/{postId}) shows the post from the stand-in
 * server; a like tapped there is kept by the server. Its menu and comments sheets (with the comment
 * input over them) close when the screen is recreated (turned); the likes sheet that a long press
 * opens is re-created with it.
 */
@RunWith(RobolectricTestRunner::class)
class FeedDetailActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Paths such as v1/auth/register are appended straight onto this string, with no separator
     * added in between.
     */
    private val base = context.getString(R.string.bidu_community_end_point)

    /**
     * Each call builds a fresh OkHttpClient. With no body the request stays OkHttp's default GET
     * and with a body it becomes a POST, while a null token leaves out the Authorization header,
     * as registration needs. The reply is parsed as a JSON object, so an empty, non-JSON or
     * non-object reply throws here and fails the test.
     */
    private fun call(path: String, token: String?, body: RequestBody?): JsonObject {
        val request = Request.Builder().url(base + path).apply {
            token?.let { header("Authorization", "Bearer $it") }
            body?.let { post(it) }
        }.build()
        return JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
    }

    @Test
    fun aLinkedPostShowsAndItsLikeReachesTheServer() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val json = "application/json".toMediaType()
        // The nanoTime suffix keeps the email unique on every run, so registration never collides
        // with an account left by an earlier run; the token is taken from the reply's data field.
        val token = call("v1/auth/register", null,
            """{"email":"feed-${System.nanoTime()}@example.test","password":"secret-1","name":"Poster"}""".toRequestBody(json))
            .get("data").asString
        UserPref(context).saveToken(token)
        // Token and profile are both saved before the activity is built, so they are already in
        // UserPref when its setup runs.
        UserPref(context).saveUserInfo(Gson().fromJson(call("v1/profile/me", token, null).get("data"), User::class.java))
        // The post goes up as multipart form data with typePost 2, and its _id serves as both the
        // deep-link path and the postId extra.
        val post = call("v1/post/create", token, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("content", "Linen look for summer")
            .addFormDataPart("typePost", "2").build()).getAsJsonObject("data")
        val postId = post.get("_id").asString

        // What DeepLinkDispatch hands the screen for bidu-app://post/{postId}.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$postId"))
            .setClass(context, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", postId)
        // setup runs create, start and resume, but the post arrives later, so content() returns
        // null or other text until the load completes.
        val activity = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        fun content() = activity.findViewById<TextView?>(R.id.tvContent)?.text?.toString()
        idleUntil(15_000) { content() == "Linen look for summer" }
        assertEquals("Linen look for summer", content())
        // "No posts yet" shows only while the screen has no post.
        assertNull(withText(activity.window.decorView, activity.getString(R.string.feed_no_posts)))

        // A new post starts with no likes, so one click must bring the server's likeCount to
        // exactly 1, and isLike, read with the poster's own token, must be true.
        activity.findViewById<View>(R.id.tvLike).performClick()
        idleUntil(15_000) { call("v1/post/$postId", token, null).getAsJsonObject("data").get("likeCount").asInt == 1 }
        val kept = call("v1/post/$postId", token, null).getAsJsonObject("data")
        assertEquals(1, kept.get("likeCount").asInt)
        assertTrue(kept.get("isLike").asBoolean)
        // The label is checked only after the server count, because the screen's own count may
        // update after the request.
        idleUntil(15_000) { activity.findViewById<TextView>(R.id.tvLike).text.toString() == "1" }
        assertEquals("1", activity.findViewById<TextView>(R.id.tvLike).text.toString())
    }

    @Test
    fun aPhotoPagedToQuicklyKeepsItsOwnBackground() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val token = community("auth/register", json =
            """{"email":"pager-${System.nanoTime()}@example.test","password":"secret-1","name":"Pager"}""").asString
        UserPref(context).saveToken(token)
        val red = File(context.filesDir, "red.png")
        // An 8 by 8 bitmap filled with red is saved as a PNG, so every photo in the post points at
        // the same local file and only its color field tells the photos apart.
        red.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The second photo has no colour, so its background is the average of its picture; the others give theirs.
        val images = (0..5).joinToString(",") { if (it == 1) """{"url":"${red.path}"}""" else """{"url":"${red.path}","color":"#0000FF"}""" }
        val postId = community("post/create", token, """{"content":"Six looks","typePost":"2","fileImage":[$images]}""").asJsonObject.get("_id").asString

        val intent = Intent(context, FeedDetailActivity::class.java).putExtra("is_deep_link_flag", true).putExtra("postId", postId)
        val activity = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        fun pager() = activity.findViewById<ViewPager2?>(R.id.vpImages)
        // An itemCount of 6 shows that every image reached the pager's adapter.
        idleUntil(15_000) { (pager()?.adapter?.itemCount ?: 0) == 6 }
        val pager = pager()!!
        // exactly builds an EXACTLY measure spec, so each measure and layout pass makes the pager
        // lay out and bind the page just selected.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Swiped on to the last photo before the second one's picture is back: its row is the last one's by then.
        (0..5).forEach { pager.setCurrentItem(it, false); pager.measure(exactly(1080), exactly(1920)); pager.layout(0, 0, 1080, 1920) }
        var loaded = false
        // The callback marks the end of a load of the same file; the loader works in order, so the
        // load for page 1 has finished by then as well.
        ImageUtils.getDrawableFromUrl(context, red.path) { loaded = true } // the loader works in order
        idleUntil { loaded }
        // The extra 50 ms lets any result posted back to the main thread be applied before the
        // page is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        // Child 0 of a ViewPager2 is its inner RecyclerView. Position 5 is the page on screen, so
        // its holder is bound, and its background must still be the blue it was given, not the red
        // average from page 1's late result.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals(Color.BLUE, (page.findViewById<View>(com.bidu.R.id.ivBackground).background as ColorDrawable).color)
    }

    /** Another user's post [content], opened through its link by a signed-in viewer. */
    private fun openOthersPost(content: String): ActivityController<FeedDetailActivity> {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // account registers a user with a unique email and userName and returns the token. The
        // post is created with Poster's token, and only Viewer's token goes into UserPref, so the
        // screen is opened by someone other than the author.
        fun account(name: String) = community("auth/register", json =
            """{"email":"$name-${System.nanoTime()}@example.test","password":"secret-1","userName":"$name"}""").asString
        val post = community("post/create-post", account("Poster"), """{"content":"$content","postType":"2"}""").asJsonObject["_id"].asString
        UserPref(context).saveToken(account("Viewer"))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$post")).setClass(context, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", post)
        // The controller is returned rather than the activity so callers can recreate it, and the
        // wait ensures the post is on screen before any tap.
        val screen = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup()
        idleUntil(15_000) { screen.get().findViewById<TextView?>(R.id.tvContent)?.text?.toString() == content }
        return screen
    }

    @Test
    fun thePostsMenuClosesWhenTheScreenIsRecreated() {
        val screen = openOthersPost("Menu look")
        // Menu sheets are searched for in each top-level fragment's child manager, not in the
        // activity's own manager.
        fun menus() = screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SelectBottomSheetFragment>()
        screen.get().findViewById<View>(R.id.ivMenu).performClick()
        // A sheet counts as open only once its view exists, because a fragment can be added before
        // its view is created.
        idleUntil(15_000) { menus().any { it.view != null } }

        // Turned (recreated): the menu, whose options and callbacks are gone, closes instead of crashing the screen.
        screen.recreate()
        // After recreate, screen.get() returns the new activity; waiting for the content shows the
        // post has reloaded before checking that no menu is left.
        idleUntil(15_000) { screen.get().findViewById<TextView?>(R.id.tvContent)?.text?.toString() == "Menu look" }
        assertEquals(emptyList<SelectBottomSheetFragment>(), menus())
    }

    @Test
    fun theCommentsCloseWhenTheScreenIsRecreated() {
        val screen = openOthersPost("Comment look")
        // Comment sheets are looked up directly in the activity's supportFragmentManager.
        fun sheets() = screen.get().supportFragmentManager.fragments.filterIsInstance<CommentsBottomSheet>()
        screen.get().findViewById<View>(R.id.tvComment).performClick()
        idleUntil(15_000) { sheets().any { it.view != null } }

        // Turned (recreated): the comments sheet, whose post and callbacks are gone, closes instead of crashing.
        screen.recreate()
        idleUntil(15_000) { screen.get().findViewById<TextView?>(R.id.tvContent)?.text?.toString() == "Comment look" }
        assertEquals(emptyList<CommentsBottomSheet>(), sheets())
    }

    @Test
    fun theCommentInputClosesWithTheCommentsWhenTheScreenIsRecreated() {
        val screen = openOthersPost("Mention look")
        fun sheets() = screen.get().supportFragmentManager.fragments.filterIsInstance<CommentsBottomSheet>()
        screen.get().findViewById<View>(R.id.tvComment).performClick()
        idleUntil(15_000) { sheets().any { it.view != null } }
        // The mention icon inside the comments sheet opens the input sheet in that sheet's child
        // manager, so the input is tied to its parent sheet.
        sheets()[0].requireView().findViewById<View>(R.id.ivMention).performClick()
        idleUntil(15_000) { sheets()[0].childFragmentManager.fragments.any { it is InputBottomSheetFragment && it.view != null } }

        // Turned (recreated): the input, whose callback is gone, closes with the comments instead of crashing.
        screen.recreate()
        idleUntil(15_000) { screen.get().findViewById<TextView?>(R.id.tvContent)?.text?.toString() == "Mention look" }
        // Only the comments sheets are checked, since child fragments go with their parent; with
        // no parent left, no input remains either.
        assertEquals(emptyList<CommentsBottomSheet>(), sheets())
    }

    @Test
    fun theLikesSheetLoadsAgainWhenTheScreenIsRecreated() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Here the poster views their own post, unlike the viewer set up by openOthersPost.
        val poster = register("poster")
        val post = community("post/create-post", poster, """{"content":"Liked linen","postType":"2"}""").asJsonObject["_id"].asString
        UserPref(context).saveToken(poster)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$post")).setClass(context, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", post)
        val controller = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup()
        idleUntil(15_000) { controller.get().findViewById<TextView?>(R.id.tvContent)?.text?.toString() == "Liked linen" }
        // A long press on the like label is what opens the likes sheet.
        controller.get().findViewById<View>(R.id.tvLike).performLongClick()
        // The lambda reads controller.get() on every call, so after recreate it searches the new
        // activity's manager.
        val sheet = { controller.get().supportFragmentManager.fragments.filterIsInstance<LikedFeedBottomSheetDialog>().firstOrNull() }
        idleUntil { sheet()?.view != null }

        controller.recreate()
        // The re-created sheet asks the server for the post's likes again; a wrong post id would end in an error that closes it.
        val answer = { sheet()?.let { ViewModelProvider(it)[LikedFeedBottomSheetViewModel::class.java].getUserLikedObs.value } }
        idleUntil(15_000) { answer() is LikedFeedBottomSheetViewModel.GetUserLikedState.Success }
        assertTrue(answer() is LikedFeedBottomSheetViewModel.GetUserLikedState.Success)
        // The re-created sheet must also still be showing, not merely be present in the manager.
        assertTrue(sheet()!!.dialog!!.isShowing)
    }
}
