/*
 * Registers a poster, uploads a story for that user through the multipart API and creates a post,
 * then signs in as a new reader. FeedDetailActivity is opened on the post by deep link, and a
 * click on the author's avatar must start StoryViewActivity. That intent is then used to build the
 * story screen, whose pager must hold one page.
 */
package com.dalvivo.modules.shared.storyview.screen

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.dalvivo.modules.feed.detail.FeedDetailActivity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A user's story, posted through the story API, opens from the avatar on that user's post and
 * shows in the story viewer.
 */
@RunWith(RobolectricTestRunner::class)
class StoryViewActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val base = context.getString(R.string.bidu_community_end_point)

    /**
     * Adds a Bearer header only when a token is given and a POST only when a body is given,
     * otherwise OkHttp sends a GET. It parses the whole response body as a JsonObject.
     */
    private fun call(path: String, token: String?, body: RequestBody?): JsonObject {
        val request = Request.Builder().url(base + path).apply {
            token?.let { header("Authorization", "Bearer $it") }
            body?.let { post(it) }
        }.build()
        return JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
    }

    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())
    /**
     * Registers through v1 auth and returns the token from "data".
     */
    private fun register(name: String) = call("v1/auth/register", null,
        json("""{"email":"$name-${System.nanoTime()}@example.test","password":"secret-1","name":"$name"}""")).get("data").asString

    @Test
    fun theAvatarOfAUserWithAStoryOpensTheStory() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val poster = register("poster")
        // Sends an 8-byte upload as form field "file" named look.png, and the response is not
        // read.
        call("v1/story/create-story", poster, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "look.png", ByteArray(8).toRequestBody("image/png".toMediaType())).build())
        val postId = call("v1/post/create-post", poster, json("""{"content":"Story time","postType":"2"}"""))
            .getAsJsonObject("data").get("_id").asString
        val token = register("reader")
        UserPref(context).saveToken(token)
        // Stores the reader's profile from the "data" field of profile/me next to the token.
        UserPref(context).saveUserInfo(Gson().fromJson(call("v1/profile/me", token, null).get("data"), User::class.java))

        val detail = Robolectric.buildActivity(FeedDetailActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$postId")).setClass(context, FeedDetailActivity::class.java)
                .putExtra("is_deep_link_flag", true).putExtra("postId", postId)).setup().get()
        idleUntil(15_000) { detail.findViewById<View?>(R.id.ivUserAvatar) != null }
        detail.findViewById<View>(R.id.ivUserAvatar).performClick()
        // peekNextStartedActivity checks without removing, so the intent can still be taken on the
        // next line.
        idleUntil(15_000) { shadowOf(detail).peekNextStartedActivity() != null }
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(StoryViewActivity::class.java.name, next.component?.className)

        // Builds the story screen from the exact intent that the avatar click started.
        val story = Robolectric.buildActivity(StoryViewActivity::class.java, next).setup().get()
        // One page means the poster's single story reached the viewer.
        assertEquals(1, story.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
    }
}
