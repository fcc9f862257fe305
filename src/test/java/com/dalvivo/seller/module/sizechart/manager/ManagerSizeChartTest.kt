/*
 * Tests the size chart manager against the live API and, separately, the media picker against a
 * fake gallery. openMenu posts one chart for a freshly registered seller, opens the list and its
 * edit menu, and choose then picks one option from that menu. Each test runs on its own seller, so
 * the server list holds only that test's chart. The gallery test uses two latches in the Gallery
 * provider to freeze the gallery read after its first row, so it can open the album list mid-load
 * and then release the rest.
 */
package com.dalvivo.seller.module.sizechart.manager

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.pick_image_library.CustomizeCollectionViewModel
import com.dalvivo.seller.module.pick_image_library.SellerPickMediaFragment
import com.dalvivo.texts
import com.dalvivo.utils.PermissionUtils
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS

/**
 * A size chart in the seller's list, through its menu: renamed, the new name is kept on the server and listed;
 * deleted after confirming, it is gone there and on the server. The picture picker that the list opens keeps the
 * album list it shows while the gallery still loads.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerSizeChartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy and tied to the test instance: JUnit builds a new instance for each test, so every test
     * registers its own seller on first use.
     */
    private val seller by lazy { register("seller") }

    /** The phone's gallery: a picture in Camera and one in Shots; reading the second waits for [rest]. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * The rows carry two values, so the query's projection must name exactly two columns, path
         * then album, or addRow throws.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = object : MatrixCursor(p) {
            override fun onMove(oldPosition: Int, newPosition: Int): Boolean {
                // Moving onto the second row opens halfRead, then blocks the reading thread for up
                // to 20 s until rest opens; each latch has a count of 1, so it opens once.
                if (newPosition == 1) { halfRead.countDown(); rest.await(20, SECONDS) }
                return true
            }
        }.apply { addRow(arrayOf("/sdcard/DCIM/Camera/a.png", "Camera")); addRow(arrayOf("/sdcard/Pictures/Shots/b.png", "Shots")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Held in the companion so the test can reach the latches without the provider instance.
         */
        companion object { val halfRead = CountDownLatch(1); val rest = CountDownLatch(1) }
    }

    /** The list with the seller's one chart "Tops chart" ([chart], the record sent), its menu open. */
    private fun openMenu(chart: String): ActivityController<IntentActivity> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        call("POST", "api/v1/mobile/size-chart", seller, chart)
        UserPref(app).saveToken(seller)

        val controller = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ManagerSizeChartFragment::class.java)).setup()
        // The list is loaded from the server, so the menu button is tapped only once the posted
        // chart's name shows.
        idleUntil { "Tops chart" in texts(controller.get().window.decorView) }
        controller.get().findViewById<View>(R.id.ivEdit).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvEditSizeChart) != null }
        return controller
    }

    /** The list as [openMenu] leaves it, its menu's [option] chosen. */
    private fun choose(chart: String, option: Int): Activity {
        val screen = openMenu(chart).get()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        return screen
    }

    @Test
    fun theOpenMenuClosesWhenTheScreenIsRecreated() {
        val controller = openMenu("""{"name":"Tops chart","type":"IMAGE"}""")
        // After recreate, the sheet is looked for among the children of the new activity's
        // fragments.
        controller.recreate()
        idleUntil { "Tops chart" in texts(controller.get().window.decorView) }
        assertTrue(controller.get().supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.none { it is BottomSheetSelectEditSizeChart })
    }

    @Test
    fun aRenamedSizeChartIsKeptAndListed() {
        val screen = choose("""{"name":"Tops chart","type":"IMAGE"}""", R.id.tvEditSizeChart)
        // The edit screen is started for a result; Robolectric only records it, so the intent is
        // built into its own activity here.
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val started = shadowOf(screen).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(IntentActivity::class.java, started.intent).setup().get()
        idleUntil { true }
        edit.findViewById<EditText>(R.id.etSizeChartName).setText("Shirts chart")
        idleUntil { edit.findViewById<View>(R.id.tvSaveSizeChart).isEnabled }
        edit.findViewById<View>(R.id.tvSaveSizeChart).performClick()
        idleUntil { edit.isFinishing }
        assertEquals("Shirts chart", call("GET", "api/v1/mobile/size-chart", seller, null).asJsonArray[0].asJsonObject["name"].asString)
        // The edit's result is handed back by hand; only then is the list expected to reload and
        // show the new name.
        shadowOf(screen).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idleUntil { "Shirts chart" in texts(screen.window.decorView) }
        assertFalse("Tops chart" in texts(screen.window.decorView))
    }

    @Test
    fun aConfirmedDeleteRemovesTheSizeChart() {
        val screen = choose("""{"name":"Tops chart"}""", R.id.tvDeleteSizeChart)
        // The confirmation is a second dialog, so it is looked up afresh as the latest dialog.
        idleUntil { withText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.yes)) != null }
        clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.yes))!!).performClick()
        idleUntil { "Tops chart" !in texts(screen.window.decorView) }
        assertFalse("Tops chart" in texts(screen.window.decorView))
        // The seller's only chart is gone, so the server list is empty.
        assertEquals(0, call("GET", "api/v1/mobile/size-chart", seller, null).asJsonArray.size())
    }

    @Test
    fun theAlbumListOpenedWhileTheGalleryLoadsIsNotChangedUnderIt() {
        // The fake gallery answers MediaStore queries, and the media permissions are granted so
        // the picker reads it without asking.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(*PermissionUtils.MEDIA_PERMISSIONS.toTypedArray())
        // The picker as the list's image option opens it; its album square tapped while the gallery is half read.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SellerPickMediaFragment::class.java)).setup().get()
        // halfRead reaching 0 means the first row, Camera, has been read and the reader is blocked
        // before Shots.
        idleUntil { Gallery.halfRead.count == 0L }
        screen.findViewById<View>(R.id.ivGetAlbum).performClick()
        val albums = { screen.findViewById<RecyclerView>(R.id.rvAlbumGallery)?.adapter }
        idleUntil { albums() != null }
        // The count the album list shows while only part of the gallery has been read.
        val shown = albums()!!.itemCount

        // The gallery read to its end: the list shown keeps its rows (rows changed under an adapter unannounced break it).
        Gallery.rest.countDown()
        val model = ViewModelProvider(screen)[CustomizeCollectionViewModel::class.java]
        // Waits for the picker's model to publish media once the reader is released; the shown
        // count must then be unchanged.
        idleUntil { model.getMediaObs.value != null }
        assertEquals(shown, albums()!!.itemCount)
    }
}
