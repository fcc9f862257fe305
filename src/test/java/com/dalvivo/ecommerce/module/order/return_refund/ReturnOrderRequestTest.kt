/*
 * Runs three Robolectric scenarios against a live server and the app's return screens. The first
 * seeds a delivered order directly on the server. It then walks rating, the return offer, the
 * preview and the request form, with each screen built from the intent its predecessor started,
 * passed through `copy`. The server order is read back at the end to check the item, reason code
 * and refund method. The other two show a sheet on a bare `IntentActivity`, recreate the activity,
 * run the main looper and check that the sheet's tag is gone from the new fragment manager.
 */
package com.dalvivo.ecommerce.module.order.return_refund

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.common.widgets.SubmitButtonTextColorView
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.order.return_refund.manner.MannerReturnOrderDialog
import com.dalvivo.ecommerce.module.order.return_refund.reason.ReasonReturnOrderDialog
import com.dalvivo.ecommerce.pojo.model.ReasonReturn
import com.dalvivo.ecommerce.module.review_manager.create.CreateRatingFragment
import com.dalvivo.idleUntil
import com.dalvivo.register
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A buyer rates an item of a delivered order one star and takes the offered return: picks a reason,
 * then on the request screen is told to choose an item first; with the item and a refund method
 * chosen the request reaches the server with that item, reason and method. The request button
 * opens one request screen, not two. The reasons and refund method sheets close when their screen is
 * recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class ReturnOrderRequestTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aBadlyRatedItemIsSentAsAReturnRequest() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("B")
        val address = call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Bea","phone":"0900000002","address":"12 Market St"}""").asJsonObject
        // A reason code that varies per run, from 0 to 99999 (a `nanoTime` ending in ...1234567890
        // gives 67890), so the reason matched at the end is the one created here.
        val code = (System.nanoTime() % 100000).toInt()
        call("POST", "api/v1/public/reasons", null, """{"code":$code,"name":"Wrong size","en_name":"Wrong size","active":true}""")
        // The delivery time is set 86400 s, one day, in the past.
        val delivered = java.time.Instant.now().minusSeconds(86400).toString()
        // The order is posted already `shipped`, with a status 5 history entry, so no seller or
        // carrier steps are needed.
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"R$code","shipping_status":"shipped","address":$address,
               "order_shipping":{"history":[{"status_id":5,"action_time":"$delivered"}]},
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product_id":"p1","product":{"_id":"p1","name":"Tee"}}]}""")
        val orderId = order.asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)
        // Besides the token, the buyer's own profile is stored as the signed-in user.
        UserPref(app).saveUserInfo(User.fromJson(call("GET", "api/v1/profile/me", buyer, null).toString()))

        val rating = Robolectric.buildActivity(IntentActivity::class.java, CreateRatingFragment.getIntent(orderId, app)).setup().get()
        val rows = rating.findViewById<RecyclerView>(R.id.rvRating)
        idleUntil(15_000) { rows.childCount > 0 }
        // Setting the bar's rating directly gives the first item one star without touch events.
        rows.getChildAt(0).findViewById<RatingBar>(R.id.customRatingBar).rating = 1f
        rating.findViewById<SubmitButtonTextColorView>(R.id.buttonReview).performClick()
        idleUntil(15_000) { ShadowDialog.getLatestDialog() != null }
        // `tvButtonEnd` on the dialog that follows the low rating takes the return offer and
        // starts the preview screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvButtonEnd).performClick()
        // Each started intent goes through `copy`, so its extras are rebuilt from a parcel as a
        // real launch would rebuild them.
        val preview = Robolectric.buildActivity(IntentActivity::class.java, copy(shadowOf(rating).nextStartedActivity)).setup().get()
        val items = preview.findViewById<RecyclerView>(R.id.rvPreviewOrderItems)
        // Waits for both the first item row and the reason options inside it before picking the
        // first reason.
        idleUntil(15_000) { items.childCount > 0 && items.getChildAt(0).findViewById<ViewGroup>(R.id.viewReturnReason).childCount > 0 }
        items.getChildAt(0).findViewById<ViewGroup>(R.id.viewReturnReason).getChildAt(0).performClick()
        idleUntil(15_000) { preview.findViewById<SubmitButtonTextColorView>(R.id.buttonReturnRefund).enableButton }
        Thread.sleep(700)
        preview.findViewById<SubmitButtonTextColorView>(R.id.buttonReturnRefund).performClick()
        // Waits for at least one started activity after the single tap on the request button.
        idleUntil(15_000) { shadowOf(preview).peekNextStartedActivity() != null }

        val form = shadowOf(preview).nextStartedActivity
        // The first start was consumed just above, so any intent still queued means the button
        // opened a second form.
        assertNull("a second return form was started", shadowOf(preview).peekNextStartedActivity())
        val request = Robolectric.buildActivity(IntentActivity::class.java, copy(form)).setup().get()
        idleUntil(15_000) { request.findViewById<ViewGroup>(R.id.llOrderItem).childCount > 0 }
        // Sending with no item chosen must yield the please-select toast rather than a request.
        request.findViewById<View>(R.id.viewSend).performClick()
        idleUntil(15_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(request.getString(R.string.please_select_product_refund), ShadowToast.getTextOfLatestToast())
        request.findViewById<ViewGroup>(R.id.llOrderItem).getChildAt(0).performClick()
        // `tvMethodBank` is the choice that the server later records as `BANK_CARD`.
        request.findViewById<View>(R.id.tvMethodBank).performClick()
        Thread.sleep(700)
        idleUntil(15_000) { true }
        request.findViewById<View>(R.id.viewSend).performClick()
        // The request is sent asynchronously, so the order is polled until the server adds
        // `refund_informations`.
        idleUntil(15_000) { call("GET", "api/v1/mobile/orders/$orderId", buyer, null).asJsonObject.has("refund_informations") }
        val kept = call("GET", "api/v1/mobile/orders/$orderId", buyer, null).asJsonObject
        val item = kept["refund_informations"].asJsonObject["refund_items"].asJsonArray[0].asJsonObject
        assertEquals("i1", item["item_id"].asString)
        // The reason's code must equal the per-run `code` created above.
        assertEquals(code, item["request_info"].asJsonObject["reasons"].asJsonArray[0].asJsonObject["code"].asInt)
        assertEquals("BANK_CARD", kept["refund_informations"].asJsonObject["user_request_info"].asJsonObject["refund_method"].asString)
    }

    @Test
    fun theReasonsSheetClosesWhenItsScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Nothing opens this sheet yet, so a plain screen of the app shows it, as a return screen would.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, Fragment::class.java)).setup()
        // A sheet with one reason and a no-op callback.
        ReasonReturnOrderDialog(listOf(ReasonReturnModel(ReasonReturn(code = 1, enName = "Wrong size")))) {}
            .show(screen.get().supportFragmentManager, "reasons")
        // Recreating before the sheet has a view would not exercise a shown sheet, so this waits
        // for the view.
        idleUntil(15_000) { screen.get().supportFragmentManager.findFragmentByTag("reasons")?.view != null }

        // Turned (recreated): the sheet, whose reasons and callback are gone, closes instead of crashing the screen.
        screen.recreate()
        // Runs the main-thread work queued by recreation, so any closing of the restored sheet is
        // done before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // Null means the sheet is no longer in the recreated activity's fragment manager.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("reasons"))
    }

    @Test
    fun theRefundMethodSheetClosesWhenItsScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Nothing opens this sheet yet, so a plain screen of the app shows it, as a return screen would.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, Fragment::class.java)).setup()
        // A refund-method sheet with a no-op callback, shown under the tag `"methods"` that is
        // looked up after recreation.
        MannerReturnOrderDialog {}.show(screen.get().supportFragmentManager, "methods")
        idleUntil(15_000) { screen.get().supportFragmentManager.findFragmentByTag("methods")?.view != null }

        // Turned (recreated): the sheet, whose callback is gone, closes instead of crashing the screen.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("methods"))
    }

    /**
     * Round-trips an intent through a `Parcel`; `setDataPosition(0)` rewinds after writing, so
     * reading starts at the first byte. The parcel is recycled only after the new intent is built
     * from it.
     */
    private fun copy(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }
}
