/*
 * Takes the shop's refuse path on a return request and checks the reasons dialog across
 * recreation. The first test adds a reject reason with a run-specific code, makes a shipped order
 * with a refund request, saves the seller's token and profile, and writes a small JPEG to the
 * cache. It goes from the detail screen's Refuse to the reject screen, tries Send with no reason,
 * picks the reason, attaches the photo through CameraActivity, and sends. The server's review must
 * then be rejected with that code and one uploaded image. Every tap goes through tap, which waits
 * out the buttons' delay first.
 */
package com.dalvivo.seller.module.order.return_refund.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.common.utils.CameraActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.return_refund.reject.SellerRejectReturnOderFragment
import com.dalvivo.seller.module.order.return_refund.reject.reason.ReasonRejectReturnOrderDialog
import com.dalvivo.texts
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
 * The shop refuses a buyer's return request: sending without a reason is stopped; with a reason
 * and a photo from the gallery the request is rejected on the server with both. The reasons dialog
 * closes when the screen is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class SellerReturnRejectTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun refusingWithAReasonAndAPhotoRejectsTheReturn() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The image permissions are granted up front, so the photo flow below runs without a
        // permission prompt.
        shadowOf(app).grantPermissions(*PermissionUtils.IMAGE_PERMISSIONS.toTypedArray())
        val seller = register("seller")
        val buyer = register("buyer")
        // For example, 89012 + 1000 = 90012 gives the reason "Worn out 90012" and the order
        // "R90012". The numbered name lets withText find this reason alone among any already on
        // the server.
        val code = (System.nanoTime() % 100000).toInt() + 1000
        val reason = "Worn out $code"
        // Every language field gets the same text, so the dialog lists it under that text whatever
        // language the app uses.
        call("POST", "api/v1/public/reject-reasons", seller, """{"code":$code,"name":"$reason","vn_name":"$reason","en_name":"$reason","ko_name":"$reason","active":true}""")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""").asJsonObject["_id"].asString
        val orderId = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"R$code","shop":{"_id":"$shop"},"shipping_status":"shipped",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":120000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        call("POST", "api/v1/mobile/orders/$orderId/refund", buyer, """{"order_items":[{"item_id":"i1","reasons":[]}],"note":"Too small","refund_method":"BANK_CARD"}""")
        UserPref(app).saveToken(seller)
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/profile/me", seller, null).toString()))
        // This 40 by 30 JPEG is the file later handed back as the gallery's pick.
        val photo = File(app.cacheDir, "worn.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }

        val detail = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SellerReturnOrderDetailFragment::class.java,
            Bundle().apply { putString("extra-order-id", orderId); putString("extra-order-item-id", "i1") })).setup().get()
        val refuse = detail.findViewById<TextView>(R.id.tvAction1)
        idleUntil { refuse.text == detail.getString(R.string.refuse) }
        tap(refuse)
        // Refuse starts the reject screen for a result. Robolectric does not start it, so its
        // intent is built into a second IntentActivity.
        val activity = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent).setup().get()
        idleUntil { true }

        tap(activity.findViewById(R.id.viewSend))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // texts gathers every string in the dialog. The select-a-reason prompt shows that Send
        // with no reason was stopped.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.please_select_reason_reject)))
        ShadowDialog.getLatestDialog().dismiss()

        // The reason list fills from the server, so Reason is tapped only after the view model
        // holds it. single also fails the test if there is no reject fragment, or more than one.
        idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<SellerRejectReturnOderFragment>().single().viewModel.reasonRejectReturn.isNotEmpty() } // its reasons come from the server
        tap(activity.findViewById(R.id.viewReason))
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { withText(it, reason) } != null }
        val reasons = ShadowDialog.getLatestDialog().window!!.decorView
        // The reason row is tapped through the view that clickable returns for its text.
        // viewConfirm then closes the dialog and fills tvReason, which the assertion reads.
        tap(clickable(withText(reasons, reason)!!))
        tap(reasons.findViewById(R.id.viewConfirm))
        assertEquals(reason, activity.findViewById<TextView>(R.id.tvReason).text.toString())

        // The first child of the media list opens a chooser that offers select_your_photo.
        tap(activity.findViewById<RecyclerView>(R.id.rvMediaReason).getChildAt(0))
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { withText(it, activity.getString(R.string.select_your_photo)) } != null }
        tap(clickable(withText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.select_your_photo))!!))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The chooser starts CameraActivity, which the test builds itself. CameraActivity starts
        // the gallery for a result, and receiveResult answers it with a file URI to the JPEG as if
        // the user had picked it.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val gallery = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The wait ends when CameraActivity finishes after taking that result.
        idleUntil { camera.isFinishing }

        tap(activity.findViewById(R.id.viewSend))
        // Sending finishes in the background, so the server is polled until the review reads
        // rejected.
        idleUntil { review(orderId, seller)["status"].asString == "rejected" }
        val review = review(orderId, seller)
        assertEquals("rejected", review["status"].asString)
        // The stored reason is matched by the code posted at setup. images must hold exactly one
        // entry with an uploads path, and a failure prints the array.
        assertEquals(code, review["reasons"].asJsonArray[0].asJsonObject["code"].asInt)
        assertEquals(1, review["images"].asJsonArray.size())
        assertTrue(review["images"].toString(), review["images"].toString().contains("/uploads/"))
    }

    @Test
    fun theReasonsDialogClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        UserPref(app).saveToken(seller)
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/profile/me", seller, null).toString()))
        // No order or request exists on the server for "o1" and "i1"; they only fill the extras
        // the reject fragment is opened with.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SellerRejectReturnOderFragment::class.java,
            Bundle().apply { putString("extra-order-id", "o1"); putString("extra-order-item-id", "i1") })).setup()
        // This is a lambda, so each call reads the fragment managers afresh after recreate instead
        // of holding the old dialog.
        val dialogs = { screen.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ReasonRejectReturnOrderDialog>() }
        tap(screen.get().findViewById(R.id.viewReason))
        idleUntil { dialogs().any { it.view != null } }

        // Turned (recreated): the dialog, whose reasons and callback are gone, closes instead of crashing the screen.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<ReasonRejectReturnOrderDialog>(), dialogs())
    }

    /**
     * Sleeps past the buttons' delay and runs queued work, then clicks with the view marked
     * pressed. It runs queued work again afterward, so each step's effects have landed before the
     * next step.
     */
    private fun tap(view: View) {
        Thread.sleep(700) // the screen's buttons take taps again after their delay
        idleUntil { true }
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        idleUntil { true }
    }

    /**
     * Follows the same path as in the accept test but returns the whole shop_review object, so
     * status, reasons and images are read from one response.
     */
    private fun review(orderId: String, seller: String) =
        call("GET", "api/v1/mobile/orders-seller/$orderId", seller, null).asJsonObject["refund_informations"]
            .asJsonObject["refund_items"].asJsonArray[0].asJsonObject["shop_review"].asJsonObject
}
