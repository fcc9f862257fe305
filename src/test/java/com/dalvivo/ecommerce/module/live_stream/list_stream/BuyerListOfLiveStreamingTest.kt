/*
 * Seeds one started public stream as a seller, then opens BuyerListOfLiveStreamingFragment inside
 * IntentActivity as a viewer. The stream's row is found by name among the list's attached
 * children. The test checks that the row's live marker is visible and that tapping the row starts
 * ViewStreamActivity with the stream's id in its extra.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.live_stream.ViewStreamActivity
import com.dalvivo.idleUntil
import com.dalvivo.modules.base.IntentActivity
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The list of live streams (opened by the Explore tab's "view more") shows a stream a seller
 * created and started, marked live, and a tap on it opens that stream for watching.
 */
@RunWith(RobolectricTestRunner::class)
class BuyerListOfLiveStreamingTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aStartedStreamIsListedAndOpens() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // nanoTime modulo 100000 gives a short per-run suffix, such as "Linen drop 4217", so the
        // row can be told apart from streams left by other runs. Two runs can still share a
        // suffix.
        val name = "Linen drop ${System.nanoTime() % 100000}"
        val stream = call("POST", "api/v1/mobile/stream-sessions", seller,
            """{"name":"$name","type":"LiveDemo","type_of_viewer":"public","list_id_product":[],"time_will_start":"2021-04-02 16:14"}""")
            .asJsonObject["_id"].asString
        call("PUT", "api/v1/mobile/stream-sessions/$stream/start", seller, "{}")
        UserPref(app).saveToken(register("viewer"))

        val list = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, BuyerListOfLiveStreamingFragment::class.java)).setup().get()
        // Only attached children are read, so a stream scrolled out of view is not found. The
        // lambda re-reads them on every poll.
        val rows = { list.findViewById<RecyclerView>(R.id.rvListLiveStream).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } }
        idleUntil { rows().any { name in texts(it) } }
        val row = rows().first { name in texts(it) }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.viewWatchLive).visibility)
        row.performClick()

        // The tap is checked through the intent it started, without building the stream screen.
        val next = shadowOf(list).nextStartedActivity
        assertEquals(ViewStreamActivity::class.java.name, next.component?.className)
        assertEquals(stream, next.getStringExtra(ViewStreamActivity.EXTRA_STREAM_SESSION_ID))
    }
}
