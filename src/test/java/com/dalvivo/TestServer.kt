package com.dalvivo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvivo.prefs.NotiPref
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/* Helpers the app's tests share: the stand-in commerce and community servers' APIs, the main looper and the texts on screen. */

private fun commerce() = RuntimeEnvironment.getApplication().getString(R.string.bidu_commerce_end_point)

/** Calls the commerce server as the app does (token as "Bidu"); returns the answer's "data". */
fun call(method: String, path: String, token: String?, json: String?): JsonElement {
    val request = Request.Builder().url(commerce() + path)
        .method(method, json?.toRequestBody("application/json".toMediaType()))
    token?.let { request.header("Authorization", "Bidu $it") }
    val body = OkHttpClient().newCall(request.build()).execute().body!!.string()
    return JsonParser.parseString(body).asJsonObject.get("data")
}

/** POSTs json to the commerce server's "api/v1/" path with a Bearer token (none when empty); returns the whole answer. */
fun call(path: String, json: String, token: String = ""): String {
    val request = Request.Builder().url(commerce() + "api/v1/" + path)
        .post(json.toRequestBody("application/json".toMediaType()))
    if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
    return OkHttpClient().newCall(request.build()).execute().body!!.string()
}

/** Calls the community server's "v1/" path with a Bearer token (none when empty), POSTing json when given; returns the answer's "data". */
fun community(path: String, token: String = "", json: String? = null): JsonElement {
    val request = Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.bidu_community_end_point) + "v1/" + path)
    if (token.isNotEmpty()) request.header("Authorization", "Bearer $token")
    json?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
    return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string()).asJsonObject.get("data")
}

/** Registers a new user named [who] and returns its token. */
fun register(who: String): String = call("POST", "api/v2/auth/register", null,
    """{"email":"$who-${System.nanoTime()}@example.test","password":"secret-1","name":"$who"}""").asString

/** Waits until the stand-in has approved the products just made (5 s after each came): buyers' lists show approved ones only. */
fun awaitApproval() = Thread.sleep(5100)

/** Waits until the main screen's start-up has registered the push token: its answer re-opens the Shop tab, which would take back an earlier tab tap. */
fun awaitPushToken() = idleUntil(15_000) { NotiPref(RuntimeEnvironment.getApplication()).token != null }

/** Waits past the UTC midnight when it is under a minute away: the stand-in's "today" is the UTC day, which what a test makes and then counts stays within. */
fun awaitOneUtcDay() = (86_400_000 - System.currentTimeMillis() % 86_400_000).takeIf { it < 60_000 }?.let { Thread.sleep(it + 100) }

fun idleUntil(millis: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The first view under [view] whose text is [text]: a visible one, or any when not [visibleOnly]. */
fun withText(view: View, text: String, visibleOnly: Boolean = true): View? =
    if (visibleOnly && view.visibility != View.VISIBLE) null
    else if (view is TextView && view.text.toString() == text) view
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { withText(g.getChildAt(it), text, visibleOnly) }.firstOrNull() }

/** [view] or the nearest parent of it that takes clicks. */
fun clickable(view: View): View = if (view.isClickable || view.parent !is View) view else clickable(view.parent as View)
