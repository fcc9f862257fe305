/*
 * Drives a banner edit end to end against a live server: the banner is created over HTTP, the
 * manager screen lists it, the row's edit menu opens the form, and the new title is read back from
 * the server. The token saved in UserPref must be in place before the manager activity is built,
 * since the screens request with it. The row is located by its index in the server's INCOMING
 * list, so the test relies on the screen listing banners in that same order.
 */
package com.dalvivo.seller.module.banner.manager

import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A seller edits a banner from the banner manager (its row's menu, Edit): the new title is kept. */
@RunWith(RobolectricTestRunner::class)
class EditBannerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anEditedBannerKeepsItsNewTitle() {
        // Fixes the secure device id before any request or screen reads it, so each run presents
        // the same value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("bn")
        val id = call("POST", "api/v2/mobile/banners", token, """{"name":"Old title","image":"http://127.0.0.1:3004/b.png",
            "start_time":1893456000000,"end_time":1894233600000}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(token)

        val manager = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ManagerBannerFragment::class.java)).setup().get()
        val list = manager.findViewById<RecyclerView>(R.id.rvBanners)
        // Index of the new banner in the server's INCOMING list, used as the adapter position of
        // its row.
        val at = call("GET", "api/v1/mobile/banners?filter_type=INCOMING", token, null).asJsonArray.indexOfFirst { it.asJsonObject["_id"].asString == id }
        // Waits until the adapter holds at least at + 1 rows; for example, index 2 needs 3 rows.
        idleUntil { (list.adapter?.itemCount ?: 0) > at }
        // Scrolling alone does not bind the row; its holder exists only after layout has run,
        // which is why there is a second wait.
        list.scrollToPosition(at)
        idleUntil { list.findViewHolderForAdapterPosition(at) != null }
        list.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.ivEdit).performClick()
        // The menu dialog appears after the click is processed, so the test waits until its first
        // option view exists.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvOption1) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOption1).performClick()
        // Robolectric does not launch the activity the manager asked for, so the form is built
        // here from that started intent.
        val form = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
        idleUntil { form.findViewById<EditText>(R.id.etTitleBanner).text.toString() == "Old title" }
        form.findViewById<EditText>(R.id.etTitleBanner).setText("New title")
        form.findViewById<View>(R.id.viewCreateBanner).performClick()
        // Reads the title from the server on each call, so the wait and the assert both see the
        // saved state and not the form's text.
        val name = { call("GET", "api/v1/mobile/banners/$id", token, null).asJsonObject["name"].asString }
        idleUntil { name() == "New title" }
        assertEquals("New title", name())
    }
}
