/*
 * Covers two product-form flows. The first runs against the live backend. It registers a seller,
 * adds a category, grants media permissions and writes a small PNG to the cache. It then walks the
 * add-image menu, the camera and gallery screens, the category and shipping-fee screens and the
 * save. The server is polled by name until the product exists, and the product is then reopened by
 * id and renamed. The second test is local: it drives `EditImagesFragment` to check that an edit
 * after a removal replaces the right path. `answer` and `idleUntil` share one pattern, stepping
 * the main looper until a condition holds or 30 s pass.
 */
package com.dalvivo.seller.module.product.create

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.image.edit.EditImagesFragment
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
 * A seller picks a photo from the gallery for a new product, fills the form (category and weight
 * through their own screens) and saves it; the server keeps the product with the uploaded photo.
 * Opened again for editing, as the product manager opens it, it is renamed and saved.
 */
@RunWith(RobolectricTestRunner::class)
class CreateProductWithPhotoTest {

    /**
     * Application context for preferences, permissions, files and intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aProductWithAPickedPhotoIsSaved() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("cp")
        // Gives the category screen a row named "Linen dresses" to click later.
        call("POST", "api/v1/mobile/categories", token, """{"name":"Linen dresses"}""")
        UserPref(app).saveToken(token)
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"s1","is_approved":true,"country":"VN"}}"""))
        // Granted up front so no permission prompt stops the flow. The two media permissions are
        // passed as raw strings.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        // A real 40×40 PNG, so the file Uri handed back from the gallery points at a decodable
        // image.
        val photo = File(app.cacheDir, "dress.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val activity: Activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, CreateProductFragment::class.java)).setup().get()
        // With a condition that is already true, the do-while runs exactly one pass: ten looper
        // idles with 30 ms sleeps, about 300 ms.
        idleUntil { true }
        // The first child of the image list is the add square.
        activity.findViewById<RecyclerView>(R.id.rvImages).getChildAt(0).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOption3).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The camera screen is known only through the intent the form started, so its class is
        // loaded reflectively from the component name.
        val cameraIntent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val camera: Activity = Robolectric.buildActivity(Class.forName(cameraIntent.component!!.className)
            as Class<Activity>, cameraIntent).setup().get()
        // The camera screen itself starts the gallery pick for a result; answering it with the
        // PNG's file Uri stands in for a user's choice.
        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // After the camera returns, the form starts one more screen for a result; an empty `act`
        // lets that screen finish on its own.
        answer(activity) {}
        // More than one item means the add square plus the picked photo.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.rvImages).adapter?.itemCount ?: 0) > 1 }

        // The suffix, in 0..99999, keeps this run's name apart from products saved earlier,
        // because `product` takes the first match by name.
        val name = "Summer linen dress ${System.nanoTime() % 100000}"
        activity.findViewById<EditText>(R.id.etNameProduct).setText(name)
        // Four copies of the 38-character sentence make a 152-character description.
        activity.findViewById<EditText>(R.id.etDescriptionProduct).setText("A light summer dress of washed linen. ".repeat(4))
        activity.findViewById<EditText>(R.id.etPriceProduct).setText("250000")
        activity.findViewById<EditText>(R.id.etStockProduct).setText("12")
        activity.findViewById<View>(R.id.itemCategory).performClick()
        answer(activity) { idleUntil { withText(it.window.decorView, "Linen dresses") != null }; clickable(withText(it.window.decorView, "Linen dresses")!!).performClick() }
        activity.findViewById<View>(R.id.itemShippingFee).performClick()
        // Filling the weight and tapping next finishes the shipping-fee screen, which `answer`
        // waits for before returning the result.
        answer(activity) { it.findViewById<EditText>(R.id.etWeight).setText("300"); it.findViewById<View>(R.id.viewNext).performClick() }
        activity.findViewById<View>(R.id.viewSave).performClick()

        // Saving uploads and posts asynchronously, so the server is polled until the name appears.
        idleUntil { product(token, name) != null }
        val saved = product(token, name)!!
        // An `/uploads/` URL shows that the photo was uploaded rather than kept as a local path.
        assertTrue(saved["images"].asJsonArray[0].asString.contains("/uploads/"))

        // Edit, as the product manager opens it: the loaded product is renamed and saved.
        val edit: Activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app,
            CreateProductFragment::class.java, android.os.Bundle().apply { putString("extra-product-id", saved["_id"].asString) })).setup().get()
        // Waiting until the loaded name is in the field stops the product's load from overwriting
        // the rename.
        idleUntil { edit.findViewById<EditText>(R.id.etNameProduct).text.toString() == name }
        edit.findViewById<EditText>(R.id.etNameProduct).setText("$name renamed")
        edit.findViewById<View>(R.id.viewSave).performClick()
        idleUntil { product(token, "$name renamed") != null }
        // The same `_id` shows that the edit updated the product instead of creating a new one.
        assertEquals(saved["_id"].asString, product(token, "$name renamed")?.get("_id")?.asString)
    }

    @Test
    fun anImageEditedAfterAnEarlierRemovalIsTheOneReplaced() {
        val paths = arrayListOf("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")
        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, EditImagesFragment::class.java,
            android.os.Bundle().apply { putStringArrayList(EditImagesFragment.EXTRA_MULTI_IMAGE, paths) })).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvImages)
        // The list is measured and laid out by hand so that it binds rows; without this,
        // `findViewHolderForAdapterPosition` finds nothing. A height spec of 0 is `UNSPECIFIED`.
        fun layout() { list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920) }
        layout()

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivClose).performClick()
        // Laid out again so adapter positions reflect the removal of a.
        layout()
        // b's row, bound at the second place, is now the first.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivEdit).performClick()
        val editor = shadowOf(activity).nextStartedActivityForResult
        // The editor's answer carries an edited flag and the new file's path.
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK,
            Intent().putExtra("is_image_edited", true).putExtra("output_path", "/sdcard/b-edited.jpg"))
        // Finishing hands the current image list back as the activity result.
        activity.findViewById<View>(R.id.tvNext).performClick()

        // a is gone, b is replaced by its edited file, and c is untouched.
        assertEquals(listOf("/sdcard/b-edited.jpg", "/sdcard/c.jpg"),
            shadowOf(activity).resultIntent.getStringArrayListExtra(EditImagesFragment.EXTRA_MULTI_IMAGE_RESULT))
    }

    /** Starts the screen the form opened for a result, lets [act] work on it and hands its answer back. */
    private fun answer(activity: Activity, act: (Activity) -> Unit) {
        // The form starts its screen asynchronously after a click, so this waits for it.
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screen: Activity = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>,
            started.intent).setup().get()
        // One looper pass lets the new screen finish loading before `act` works on it.
        idleUntil { true }
        act(screen)
        // `act` must lead the screen to finish; otherwise this waits the full 30 s and the result
        // is still handed back.
        idleUntil { screen.isFinishing }
        // Delivers the screen's own result code and intent to the form, as the system would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { true }
    }

    /**
     * Searches the seller's products by URL-encoded name; it yields null when the array is empty,
     * which keeps the polling waits going.
     */
    private fun product(token: String, name: String) = call("GET", "api/v1/mobile/products?name=" +
        Uri.encode(name), token, null).asJsonArray.firstOrNull()?.asJsonObject

    private fun idleUntil(condition: () -> Boolean) {
        // A 30 s deadline. On timeout the function returns without failing, and the assertions
        // after it report the failure.
        val end = System.currentTimeMillis() + 30_000
        do {
            // Each pass runs ten idles with 30 ms sleeps, and the do-while runs at least one pass
            // even if the condition already holds.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        } while (!condition() && System.currentTimeMillis() < end)
    }
}
