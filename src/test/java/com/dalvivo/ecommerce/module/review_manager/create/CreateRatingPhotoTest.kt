/*
 * Runs the review form with a real image. The test creates an order, stores the buyer's token and
 * profile, writes a small JPEG to the cache, and opens the form in IntentActivity. A chosen photo
 * passes through two activities: the form starts CameraActivity, which asks for content with
 * ACTION_GET_CONTENT. The test builds CameraActivity itself and hands it the file's Uri as the
 * result. Once the submit button turns on, a tap sends the review, and the test polls the reviewed
 * list until the stored review shows five stars and one uploaded media entry.
 */
package com.dalvivo.ecommerce.module.review_manager.create

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.common.utils.CameraActivity
import com.dalvivo.common.widgets.SubmitButtonTextColorView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.utils.PermissionUtils
import com.dalvivo.withText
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
 * A review with a photo: the photo picked from the gallery is uploaded and sent with the stars,
 * so the reviewed item's review carries the uploaded photo's address.
 */
@RunWith(RobolectricTestRunner::class)
class CreateRatingPhotoTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPhotoPickedFromTheGalleryIsSentWithTheReview() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Grants the image permissions in advance through Robolectric, so the gallery path does
        // not stop at a permission request.
        shadowOf(app).grantPermissions(*PermissionUtils.IMAGE_PERMISSIONS.toTypedArray())
        val buyer = register("buyer")
        // The order number is P followed by nanoTime modulo 100000. The single item is i1 for
        // product p1, and the order is already shipped.
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"P${System.nanoTime() % 100000}","shipping_status":"shipped",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product_id":"p1","product":{"_id":"p1","name":"Tee"}}]}""")
        UserPref(app).saveToken(buyer)
        // The profile is fetched from profile/me, parsed into User and stored next to the token.
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/profile/me", buyer, null).toString()))
        // Writes a 40×30 ARGB bitmap to tee.jpg as a JPEG at quality 90; use closes the stream.
        val photo = File(app.cacheDir, "tee.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            CreateRatingFragment.getIntent(order.asJsonObject["_id"].asString, app)).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvRating)
        idleUntil { rows.childCount > 0 }
        rows.getChildAt(0).findViewById<RatingBar>(R.id.customRatingBar).rating = 5f
        tapText(rows.getChildAt(0), activity.getString(R.string.add_image))
        // The add-image tap opens a dialog; the test waits for it to show before tapping its
        // gallery entry.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.gallery_image))
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity can take it
        // on the next line.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // During setup, CameraActivity has already asked for a result; this is that request, and
        // it must be a content pick.
        val gallery = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // Delivers the file's Uri as the picked result. The wait below expects CameraActivity to
        // finish after handling it.
        shadowOf(camera).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil { camera.isFinishing }

        val button = activity.findViewById<SubmitButtonTextColorView>(R.id.buttonReview)
        idleUntil { button.enableButton }
        Thread.sleep(700) // the screen's buttons take taps again after their delay
        idleUntil { true }
        button.performClick()
        // The review is sent in the background, so the test polls the server's first page of
        // reviewed items until one appears.
        idleUntil { call("GET", "api/v1/mobile/feedbacks/feedbacked?page=1&limit=10", buyer, null).asJsonArray.size() > 0 }

        val review = call("GET", "api/v1/mobile/feedbacks/feedbacked?page=1&limit=10", buyer, null).asJsonArray[0].asJsonObject
        assertEquals(5, review["vote_star"].asInt)
        val medias = review["medias"].asJsonArray
        assertEquals(1, medias.size())
        // The media's JSON is used as the failure message; a passing run finds /uploads/ in it.
        assertTrue(medias[0].toString(), medias[0].toString().contains("/uploads/"))
    }

    /**
     * Finds the view showing the text, including hidden ones, and clicks what clickable returns
     * for it. Pressed is set around the click, and the looper is idled afterwards so the click's
     * effects run.
     */
    private fun tapText(root: View, text: String) {
        val view = clickable(withText(root, text, visibleOnly = false)!!)
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        idleUntil { true }
    }
}
