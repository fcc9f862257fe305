package com.dalvivo.modules.report

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.feed.detail.FeedDetailActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Reporting another user's post from its menu: the reasons come from the server, a picked reason
 * is sent as a report on the post and the completion sheet thanks the user.
 */
@RunWith(RobolectricTestRunner::class)
class ReportPostTest {
    private val context = RuntimeEnvironment.getApplication()
    private val base = context.getString(R.string.bidu_community_end_point)

    private fun call(path: String, token: String?, json: String?): JsonObject {
        val request = Request.Builder().url(base + path).apply {
            token?.let { header("Authorization", "Bearer $it") }
            json?.let { post(it.toRequestBody("application/json".toMediaType())) }
        }.build()
        return JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
    }

    private fun register(name: String) = call("v1/auth/register", null,
        """{"email":"$name-${System.nanoTime()}@example.test","password":"secret-1","name":"$name","userName":"$name"}""")
        .get("data").asString

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun textIn(view: View?, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
        else -> null
    }

    private fun sheetText(text: String) = textIn(ShadowDialog.getLatestDialog()?.window?.decorView, text)

    @Test
    fun aReportedPostReachesTheServerAndTheCompletionSheetShows() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val reason = call("v1/report/create", register("admin"), """{"content":"Spam post"}""").getAsJsonObject("data")
        val postId = call("v1/post/create-post", register("poster"), """{"content":"Street style","postType":"2"}""")
            .getAsJsonObject("data").get("_id").asString
        val token = register("reader")
        UserPref(context).saveToken(token)
        UserPref(context).saveUserInfo(Gson().fromJson(call("v1/profile/me", token, null).get("data"), User::class.java))

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$postId"))
            .setClass(context, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", postId)
        val activity = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View?>(R.id.ivMenu) != null }
        activity.findViewById<View>(R.id.ivMenu).performClick()
        idleUntil { sheetText("Report post") != null }
        sheetText("Report post")!!.performClick()
        idleUntil { sheetText("Spam post") != null }
        (sheetText("Spam post")!!.parent as View).performClick()
        idleUntil { sheetText("Thank you. Your report has been sent.") != null }

        assertEquals("Thank you. Your report has been sent.", (sheetText("Thank you. Your report has been sent.") as TextView).text)
        val reports = call("v1/user-report/post/list?reportTo=$postId", token, null).getAsJsonArray("data")
        assertEquals(1, reports.size())
        assertEquals(reason.get("_id").asString, reports[0].asJsonObject.getAsJsonArray("reasons")[0].asString)
    }
}
