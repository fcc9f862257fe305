package com.dalvivo.modules.feed.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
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

/**
 * A post opened through its link (bidu-app://post/{postId}) shows the post from the stand-in
 * server; a like tapped there is kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
class FeedDetailActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val base = context.getString(R.string.bidu_community_end_point)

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
        val token = call("v1/auth/register", null,
            """{"email":"feed-${System.nanoTime()}@example.test","password":"secret-1","name":"Poster"}""".toRequestBody(json))
            .get("data").asString
        UserPref(context).saveToken(token)
        UserPref(context).saveUserInfo(Gson().fromJson(call("v1/profile/me", token, null).get("data"), User::class.java))
        val post = call("v1/post/create", token, MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("content", "Linen look for summer")
            .addFormDataPart("typePost", "2").build()).getAsJsonObject("data")
        val postId = post.get("_id").asString

        // What DeepLinkDispatch hands the screen for bidu-app://post/{postId}.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$postId"))
            .setClass(context, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", postId)
        val activity = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        fun content() = activity.findViewById<TextView?>(R.id.tvContent)?.text?.toString()
        idleUntil(15_000) { content() == "Linen look for summer" }
        assertEquals("Linen look for summer", content())
        // "No posts yet" shows only while the screen has no post.
        assertNull(withText(activity.window.decorView, activity.getString(R.string.feed_no_posts)))

        activity.findViewById<View>(R.id.tvLike).performClick()
        idleUntil(15_000) { call("v1/post/$postId", token, null).getAsJsonObject("data").get("likeCount").asInt == 1 }
        val kept = call("v1/post/$postId", token, null).getAsJsonObject("data")
        assertEquals(1, kept.get("likeCount").asInt)
        assertTrue(kept.get("isLike").asBoolean)
        idleUntil(15_000) { activity.findViewById<TextView>(R.id.tvLike).text.toString() == "1" }
        assertEquals("1", activity.findViewById<TextView>(R.id.tvLike).text.toString())
    }
}
