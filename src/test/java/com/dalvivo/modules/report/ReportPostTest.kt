/*
 * Seeds the community server with three fresh users: one creates the report reason, one creates
 * the post and one reads the post. FeedDetailActivity is opened through a deep-link intent as the
 * reader. The test then clicks the menu, the report entry and the reason, and waits for each
 * sheet's text in the newest dialog. Finally it asks the server for reports on the post and
 * compares the first reason id with the created reason.
 */
package com.dalvivo.modules.report

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.community
import com.dalvivo.idleUntil
import com.dalvivo.modules.feed.detail.FeedDetailActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Reporting another user's post from its menu: the reasons come from the server, a picked reason
 * is sent as a report on the post and the completion sheet thanks the user.
 */
@RunWith(RobolectricTestRunner::class)
class ReportPostTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A nanoTime suffix makes each email new on every run. The call returns the token as a plain
     * string.
     */
    private fun register(name: String) = community("auth/register", json =
        """{"email":"$name-${System.nanoTime()}@example.test","password":"secret-1","name":"$name","userName":"$name"}""").asString

    /**
     * Depth-first search for the first TextView whose whole text equals `text`. It returns null
     * for a null view or when there is no match.
     */
    private fun textIn(view: View?, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textIn(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Searches only the most recently shown dialog, so each step finds text only after the next
     * sheet has opened.
     */
    private fun sheetText(text: String) = textIn(ShadowDialog.getLatestDialog()?.window?.decorView, text)

    @Test
    fun aReportedPostReachesTheServerAndTheCompletionSheetShows() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // The reason's _id is kept for the final comparison with the stored report.
        val reason = community("report/create", register("admin"), """{"content":"Spam post"}""").asJsonObject
        val postId = community("post/create-post", register("poster"), """{"content":"Street style","postType":"2"}""")
            .asJsonObject.get("_id").asString
        val token = register("reader")
        UserPref(context).saveToken(token)
        // Stores the reader's profile from profile/me next to the token before the screen starts.
        UserPref(context).saveUserInfo(Gson().fromJson(community("profile/me", token), User::class.java))

        // The post id goes both into the deep-link Uri and into the "postId" extra, next to the
        // deep-link flag.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://post/$postId"))
            .setClass(context, FeedDetailActivity::class.java)
            .putExtra("is_deep_link_flag", true).putExtra("postId", postId)
        val activity = Robolectric.buildActivity(FeedDetailActivity::class.java, intent).setup().get()
        idleUntil(15_000) { activity.findViewById<View?>(R.id.ivMenu) != null }
        activity.findViewById<View>(R.id.ivMenu).performClick()
        idleUntil(15_000) { sheetText("Report post") != null }
        sheetText("Report post")!!.performClick()
        idleUntil(15_000) { sheetText("Spam post") != null }
        (sheetText("Spam post")!!.parent as View).performClick()
        idleUntil(15_000) { sheetText("Thank you. Your report has been sent.") != null }

        assertEquals("Thank you. Your report has been sent.", (sheetText("Thank you. Your report has been sent.") as TextView).text)
        // Looks up reports filtered by reportTo=postId with the reader's token. Exactly one report
        // proves the click sent a single request.
        val reports = community("user-report/post/list?reportTo=$postId", token).asJsonArray
        assertEquals(1, reports.size())
        // The report's first reason must be the reason created at the start.
        assertEquals(reason.get("_id").asString, reports[0].asJsonObject.getAsJsonArray("reasons")[0].asString)
    }
}
