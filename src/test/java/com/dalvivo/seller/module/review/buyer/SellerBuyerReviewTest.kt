/*
 * Seeds a seller's shop and a buyer's order over HTTP and moves the order on with the seller's
 * confirm-shipped call. It then follows the real entry path: a deep link into DeepLinkActivity,
 * whose started intent builds SellerOrderDetailActivity, whose review action starts the review
 * form for a result. The form's rating and text are submitted, a completion dialog is awaited, and
 * the server's feedback and order flag are checked.
 */
package com.dalvivo.seller.module.review.buyer

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.detail.SellerOrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A delivered order waits for the shop's review of its buyer: from the order detail the seller rates the buyer and
 * writes a line, which the server keeps as the order's shop review.
 */
@RunWith(RobolectricTestRunner::class)
class SellerBuyerReviewTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSellerReviewsTheBuyerOfADeliveredOrder() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("bs")
        val buyer = register("bb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Buyer Review Shop"}""").asJsonObject["_id"].asString
        // The order names the seller's shop id, so the seller owns it; it starts as shipping, and
        // the next call moves it on.
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"B1","shop":{"_id":"$shop"},"shipping_status":"shipping",
            "order_items":[{"_id":"bi1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        call("PATCH", "api/v1/mobile/orders-seller/$order/confirm-shipped", seller, "{}")
        UserPref(app).saveToken(seller)

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://order/seller/$order"))).setup().get()
        val detail = Robolectric.buildActivity(SellerOrderDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        val main = detail.findViewById<TextView>(R.id.tvMainAction)
        // The main action reads review only once the detail has loaded the order in its new state.
        idleUntil { main.text == detail.getString(R.string.review) }
        detail.findViewById<View>(R.id.viewMainAction).performClick()
        // The result intent is copied through a Parcel and rewound to position 0 before the review
        // activity is built from it.
        val parcel = Parcel.obtain().apply { shadowOf(detail).nextStartedActivityForResult.intent.writeToParcel(this, 0); setDataPosition(0) }
        val review = Robolectric.buildActivity(IntentActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        idleUntil { review.findViewById<View>(R.id.tvReview) != null }

        review.findViewById<RatingBar>(R.id.viewRating).rating = 4f
        review.findViewById<EditText>(R.id.etContent).setText("Paid fast, polite buyer")
        review.findViewById<View>(R.id.tvReview).performClick()
        val done = review.getString(R.string.review_completed)
        // Waits for a dialog that holds the review_completed text, which signals that the submit
        // finished.
        idleUntil { ShadowDialog.getLatestDialog()?.let { done in texts(it.window!!.decorView) } == true }
        assertTrue(done in texts(ShadowDialog.getLatestDialog().window!!.decorView))

        // The order's feedbacks hold the shop's review of the buyer under shopFeedbacks, with the
        // star count and text as sent.
        val kept = call("GET", "api/v1/mobile/orders/$order/feedbacks", seller, null).asJsonObject["shopFeedbacks"].asJsonObject
        assertEquals(4, kept["vote_star"].asInt)
        assertEquals("Paid fast, polite buyer", kept["content"].asString)
        // The seller's order also records that the buyer was reviewed.
        assertEquals(true, call("GET", "api/v1/mobile/orders-seller/$order", seller, null).asJsonObject["is_feedbacked_user"].asBoolean)
    }
}
