/*
 * The viewer registers through this file's own register helper, creates a report reason and a
 * stream sent with status live, then opens ViewStreamActivity on that stream. The report icon
 * shows ReportLiveStreamDialog on the activity's fragment manager. The first test picks the seeded
 * reason, sets a custom reason, sends the report and reads back the server's reports for the
 * stream. The second recreates the activity and expects no dialog to remain.
 */
package com.dalvivo.ecommerce.module.live_stream.report

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.live_stream.ViewStreamActivity
import com.dalvivo.idleUntil
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reporting a live stream while watching it: the dialog lists the server's reasons, and the reason
 * picked with the viewer's words is the report the server keeps for that stream. The dialog closes
 * when the screen is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class ReportLiveStreamTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theReasonPickedIsSentAsTheStreamsReport() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val viewer = register()
        // One per-run number ties together the reason code, the reason name and the stream name.
        // For n = 4217 the code is r4217 and the name is "Fake goods 4217".
        val n = System.nanoTime() % 100000
        call("POST", "api/v1/mobile/stream-report-reasons", viewer, """{"code":"r$n","name":"Fake goods $n"}""")
        // The stream is created already marked live in its body, with no separate start call.
        val stream = call("POST", "api/v1/mobile/stream-sessions", viewer, """{"name":"Live $n","status":"live"}""")
            .asJsonObject["_id"].asString
        UserPref(app).saveToken(viewer)

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup().get()
        // This is polled rather than read once, since the report icon may not be in the layout
        // right after setup.
        idleUntil { watch.findViewById<View>(R.id.ivBanLiveStream) != null }
        watch.findViewById<View>(R.id.ivBanLiveStream).performClick()
        val dialog = { watch.supportFragmentManager.fragments.filterIsInstance<ReportLiveStreamDialog>().firstOrNull()?.view }
        // The seeded reason's name appearing among the dialog's texts shows the reasons have
        // loaded from the server.
        idleUntil { dialog()?.let { "Fake goods $n" in texts(it) } == true }
        val rows = dialog()!!.findViewById<RecyclerView>(R.id.rvReasonReport)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Fake goods $n" in texts(it) }.performClick()
        dialog()!!.findViewById<TextView>(R.id.etCustomReason).text = "Fake labels shown"
        dialog()!!.findViewById<View>(R.id.viewSendReport).performClick()

        val reports = { call("GET", "api/v1/mobile/stream-reports", viewer, null).asJsonArray.map { it.asJsonObject }.filter { it["stream_id"].asString == stream } }
        idleUntil { reports().isNotEmpty() }
        // reasons is compared as serialized JSON, so it must be an array holding only this run's
        // code, for example ["r4217"].
        assertEquals("[\"r$n\"]", reports().single()["reasons"].toString())
        assertEquals("Fake labels shown", reports().single()["custom_reason"].asString)
    }

    @Test
    fun theDialogClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val viewer = register()
        val stream = call("POST", "api/v1/mobile/stream-sessions", viewer, """{"name":"Turn live","status":"live"}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(viewer)

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup()
        idleUntil { watch.get().findViewById<View>(R.id.ivBanLiveStream) != null }
        watch.get().findViewById<View>(R.id.ivBanLiveStream).performClick()
        val dialogs = { watch.get().supportFragmentManager.fragments.filterIsInstance<ReportLiveStreamDialog>() }
        idleUntil { dialogs().any { it.view != null } }

        // Turned (recreated): the dialog, whose stream id and callback are gone, closes instead of crashing the screen.
        watch.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<ReportLiveStreamDialog>(), dialogs())
    }

    /**
     * Returns the register reply read as a string, used as the viewer's token, with a new email on
     * every call through nanoTime.
     */
    private fun register() = call("POST", "api/v2/auth/register", null,
        """{"email":"viewer-${System.nanoTime()}@example.test","password":"secret-1","name":"Viewer"}""").asString
}
