package com.dalvivo.seller.module.product.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.coremedia.iso.boxes.FileTypeBox
import com.coremedia.iso.boxes.MovieBox
import com.coremedia.iso.boxes.MovieHeaderBox
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.utils.PermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/** The product form's Gallery video refuses a 2 s clip with the length message and takes a 4 s one onto the form. */
@RunWith(RobolectricTestRunner::class)
class ProductVideoLengthTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFourSecondClipIsTakenAndATwoSecondOneRefused() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("pv"))
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"s1","is_approved":true,"country":"VN"}}"""))
        shadowOf(app).grantPermissions(*(PermissionUtils.IMAGE_PERMISSIONS + PermissionUtils.VIDEO_PERMISSIONS).toTypedArray())
        val activity: Activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, CreateProductFragment::class.java)).setup().get()
        val images = activity.findViewById<RecyclerView>(R.id.rvImages)
        idleUntil { images.childCount > 0 }

        // Video is offered once the product has a photo.
        val camera = startedFrom(activity, R.id.tvOption3)
        val photo = File(app.cacheDir, "front.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(camera).receiveResult(shadowOf(camera).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        answered(activity)
        idleUntil { images.adapter?.itemCount == 2 }

        pickVideo(activity, clip(2))
        assertEquals("The video must be at least 3 seconds long", ShadowToast.getTextOfLatestToast())

        pickVideo(activity, clip(4))
        answered(activity)
        idleUntil { images.adapter?.itemCount == 3 }
        assertEquals(3, images.adapter?.itemCount)
    }

    /** Taps the form's add square, then Gallery video, and picks [clip] in the phone's picker. */
    private fun pickVideo(activity: Activity, clip: File) {
        val camera = startedFrom(activity, R.id.tvOption4)
        val pix = started(camera)
        val pick = shadowOf(pix).nextStartedActivity
        shadowOf(pix).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))
        shadowOf(camera).receiveResult(pix.intent, shadowOf(pix).resultCode, shadowOf(pix).resultIntent)
        idleUntil { camera.isFinishing }
    }

    /** Taps the form's add square (after the media), then [option] of its menu; returns the screen that starts. */
    private fun startedFrom(activity: Activity, option: Int): Activity {
        val images = activity.findViewById<RecyclerView>(R.id.rvImages)
        images.getChildAt(images.childCount - 1).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        return started(activity)
    }

    /** Lets the screen that [activity] started for a result finish by itself and hands its answer back. */
    private fun answered(activity: Activity) {
        val screen = started(activity)
        idleUntil { screen.isFinishing }
        shadowOf(activity).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { true }
    }

    private fun started(from: Activity): Activity {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** An MP4 holding just what a player reads for the length: its file type and movie header. */
    private fun clip(seconds: Long) = File(app.cacheDir, "clip$seconds.mp4").apply {
        FileOutputStream(this).channel.use { out ->
            FileTypeBox("isom", 0, listOf("isom")).getBox(out)
            MovieBox().apply { addBox(MovieHeaderBox().apply { creationTime = Date(0); modificationTime = Date(0); timescale = 1000; duration = seconds * 1000 }) }.getBox(out)
        }
    }
}
