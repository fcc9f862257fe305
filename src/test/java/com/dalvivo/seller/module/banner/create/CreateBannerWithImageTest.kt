/*
 * Drives CreateBannerFragment inside IntentActivity against the commerce server. The first test
 * grants media permissions and writes a small PNG to the cache directory. It then works through
 * the image pick by building each activity the form starts and handing its result back by hand.
 * After filling the title and both dates, it creates the banner, checks it on the server and opens
 * ManagerBannerFragment. The second test opens the date sheet and recreates the form. The local
 * idleUntil pumps the main looper in rounds for up to 30 s, and answer and banner build on it and
 * on the shared call helper.
 */
package com.dalvivo.seller.module.banner.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.common.widgets.DatePickerBottomSheetFragment
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.banner.manager.ManagerBannerFragment
import com.dalvivo.seller.module.base.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A seller makes a banner: picks its image from the gallery, gives it a title and both dates, and
 * creates it; the server keeps the banner with the uploaded image and the banner manager lists it among the expired.
 * (A banner's row shows its image only, so the list is checked for a row.) The date sheet closes when the form is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class CreateBannerWithImageTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aBannerWithAPickedImageIsCreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("bn")
        UserPref(app).saveToken(token)
        // The saved profile is built locally, not fetched; only the token came from the server.
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"s1","is_approved":true,"country":"VN"}}"""))
        // Grants camera, legacy storage and newer per-media read permissions by name before the
        // pick starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // A 60 by 30 PNG in the cache directory is the photo handed back as the pick's result.
        val photo = File(app.cacheDir, "banner.png").apply {
            outputStream().use { Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val activity: Activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, CreateBannerFragment::class.java)).setup().get()
        // idleUntil { true } still runs one full round before checking its condition, so it
        // settles pending main-looper work once.
        idleUntil { true }
        activity.findViewById<View>(R.id.viewBackgroundImageBanner).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Chooses the dialog's second option, which starts the activity taken below as the picker.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOption2).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        System.gc() // memory collected during the pick: the picked photo still arrives
        // nextStartedActivity removes the intent from the queue. Its component class is then built
        // as a real activity, so the picker's own result flow runs.
        val cameraIntent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val camera: Activity = Robolectric.buildActivity(Class.forName(cameraIntent.component!!.className)
            as Class<Activity>, cameraIntent).setup().get()
        // The picker started its own activity for a result. Answering that request with RESULT_OK
        // and a file Uri to the PNG delivers the chosen photo.
        shadowOf(camera).receiveResult(shadowOf(camera).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        // The form then starts one more screen for a result. That screen is left to finish with no
        // action, and its result is passed back.
        answer(activity) {}
        idleUntil { activity.findViewById<View>(R.id.viewImageBanner).visibility == View.VISIBLE }

        // The nanoTime remainder keeps the title distinct across runs with at most five extra
        // digits, since banners are looked up by name; for example, nanoTime 123456789 gives
        // 56789.
        val title = "Summer sale ${System.nanoTime() % 100000}"
        activity.findViewById<EditText>(R.id.etTitleBanner).setText(title)
        // Each date field opens a sheet, and confirming it unchanged accepts the date it opens
        // with, so start and end are set the same way.
        for (date in listOf(R.id.tvDateStart, R.id.tvDateEnd)) {
            activity.findViewById<View>(date).performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvConfirm) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
            idleUntil { true }
        }
        activity.findViewById<View>(R.id.viewCreateBanner).performClick()

        // Polls the server until a banner with this exact title is returned.
        idleUntil { banner(token, title) != null }
        // The stored image path must contain /uploads/, which shows the picked file reached the
        // server rather than staying a local Uri.
        assertTrue(banner(token, title)!!["image"].asString.contains("/uploads/"))
        // The form starts and ends it now, so the manager lists it under its third tab, Expired.
        val manager: Activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerBannerFragment::class.java)).setup().get()
        // The first child of a ViewPager2 is its inner RecyclerView. Index 2 selects the third
        // tab.
        val pages = manager.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpBannerManager).apply { currentItem = 2 }
            .getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // Re-read on each poll, because the view holder at position 2 exists only after the pager
        // lays that page out.
        val list = { pages.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvBanners) }
        idleUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        // Rows show only an image, so finding an ivImage in the list is the check that a banner
        // row exists.
        assertTrue(list()?.findViewById<View>(R.id.ivImage) != null)
    }

    @Test
    fun theDateSheetClosesWhenTheFormIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("bd"))
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"s1","is_approved":true,"country":"VN"}}"""))
        val form = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CreateBannerFragment::class.java)).setup()
        // Goes through form.get() each time, because recreate swaps the Activity. Sheets are found
        // in the child managers of top-level fragments.
        fun sheets() = form.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DatePickerBottomSheetFragment>()
        form.get().findViewById<View>(R.id.tvDateStart).performClick()
        // The recreation below must happen while the sheet's view exists.
        idleUntil { sheets().any { it.view != null } }

        // Turned (recreated): the date sheet, whose callbacks are gone, closes instead of crashing the form.
        form.recreate()
        idleUntil { true }
        // After recreation, no date sheet may remain in any child manager.
        assertEquals(emptyList<DatePickerBottomSheetFragment>(), sheets())
    }

    /** Starts the screen the form opened for a result, lets [act] work on it and hands its answer back. */
    private fun answer(activity: Activity, act: (Activity) -> Unit) {
        // peekNextStartedActivityForResult leaves the request queued, so the next call can take
        // it.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The started intent names its target class, which is built and set up as a real activity.
        @Suppress("UNCHECKED_CAST")
        val screen: Activity = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>,
            started.intent).setup().get()
        idleUntil { true }
        act(screen)
        // The screen must finish on its own after act, because its result code and intent are read
        // from it next.
        idleUntil { screen.isFinishing }
        // The form gets the result under the same intent it started, so the result matches its own
        // request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { true }
    }

    /**
     * Looks the banner up by its URI-encoded name and returns the first match's object, or null
     * when the array is empty.
     */
    private fun banner(token: String, name: String) = call("GET", "api/v2/mobile/banners?name=" +
        Uri.encode(name), token, null).asJsonArray.firstOrNull()?.asJsonObject

    /**
     * Each round idles the main looper ten times with 30 ms sleeps, roughly 300 ms. The condition
     * is checked only after a round, and the loop gives up at 30 s without failing, so callers
     * assert afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        } while (!condition() && System.currentTimeMillis() < end)
    }
}
