package com.dalvivo.ecommerce.module.live_stream.report

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.live_stream.ViewStreamActivity
import com.google.gson.JsonElement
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

/**
 * Reporting a live stream while watching it: the dialog lists the server's reasons, and the reason
 * picked with the viewer's words is the report the server keeps for that stream.
 */
@RunWith(RobolectricTestRunner::class)
class ReportLiveStreamTest {

    private val app = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun theReasonPickedIsSentAsTheStreamsReport() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val viewer = register()
        val n = System.nanoTime() % 100000
        call("POST", "api/v1/mobile/stream-report-reasons", viewer, """{"code":"r$n","name":"Fake goods $n"}""")
        val stream = call("POST", "api/v1/mobile/stream-sessions", viewer, """{"name":"Live $n","status":"live"}""")
            .asJsonObject["_id"].asString
        UserPref(app).saveToken(viewer)

        val watch = Robolectric.buildActivity(ViewStreamActivity::class.java,
            Intent(app, ViewStreamActivity::class.java).putExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID, stream)).setup().get()
        idleUntil { watch.findViewById<View>(R.id.ivBanLiveStream) != null }
        watch.findViewById<View>(R.id.ivBanLiveStream).performClick()
        val dialog = { watch.supportFragmentManager.fragments.filterIsInstance<ReportLiveStreamDialog>().firstOrNull()?.view }
        idleUntil { dialog()?.let { "Fake goods $n" in texts(it) } == true }
        val rows = dialog()!!.findViewById<RecyclerView>(R.id.rvReasonReport)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Fake goods $n" in texts(it) }.performClick()
        dialog()!!.findViewById<TextView>(R.id.etCustomReason).text = "Fake labels shown"
        dialog()!!.findViewById<View>(R.id.viewSendReport).performClick()

        val reports = { call("GET", "api/v1/mobile/stream-reports", viewer, null).asJsonArray.map { it.asJsonObject }.filter { it["stream_id"].asString == stream } }
        idleUntil { reports().isNotEmpty() }
        assertEquals("[\"r$n\"]", reports().single()["reasons"].toString())
        assertEquals("Fake labels shown", reports().single()["custom_reason"].asString)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun register() = call("POST", "api/v2/auth/register", null,
        """{"email":"viewer-${System.nanoTime()}@example.test","password":"secret-1","name":"Viewer"}""").asString

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun call(method: String, path: String, token: String?, json: String?): JsonElement {
        val request = Request.Builder().url(baseUrl + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bidu $it") }
        val body = OkHttpClient().newCall(request.build()).execute().body!!.string()
        return JsonParser.parseString(body).asJsonObject.get("data")
    }
}
