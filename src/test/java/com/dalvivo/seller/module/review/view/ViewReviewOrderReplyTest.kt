/*
 * Each test seeds a seller with a shop, a shipped buyer order with one item, and the buyer's
 * feedback on that item. It then opens the order's reviews as the seller, through
 * ViewReviewOrderActivity with EXTRA_ORDER_ID or through SellerShopReviewFragment.startActivity.
 * Lookups are lambdas re-run on every poll, so after recreate they read the new activity through
 * the controller. Bottom sheets are searched among the top fragments and their child fragments, so
 * the search covers both levels of fragment manager.
 */
package com.dalvivo.seller.module.review.view

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.withText
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.review.shop.SellerShopReviewFragment
import com.dalvivo.seller.module.review.shop.reply_feedback.SellerReplyFeedbackBottomSheetDialog
import com.dalvivo.seller.module.review.shop.report_feedback.SellerReportFeedbackBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * The seller opens the reviews of a delivered order: the buyer's review is listed, and the reply written under it
 * is kept on the server and shown in place of the reply button. The order's shop review screen lists it too. With
 * the report sheet open on the review, the screen is recreated (turned) without a crash; the reply sheet closes then.
 */
@RunWith(RobolectricTestRunner::class)
class ViewReviewOrderReplyTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theBuyersReviewIsListedAndAnsweredByTheShop() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("rs")
        val buyer = register("rb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Review Shop"}""").asJsonObject["_id"].asString
        // The item _id ri1 and product p1 are repeated in the feedback below, which ties the
        // review to this order line.
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"R1","shop":{"_id":"$shop"},"shipping_status":"shipped",
            "order_items":[{"_id":"ri1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        // The buyer's four-star review; row 0 of the seller's list must show this text.
        call("POST", "api/v1/mobile/feedbacks/create-multiple", buyer,
            """{"feedbacks":[{"order_id":"$order","order_item_id":"ri1","product_id":"p1","vote_star":4,"content":"Soft cotton"}]}""")
        UserPref(app).saveToken(seller)

        // The order id goes in as EXTRA_ORDER_ID, from which the screen loads its reviews.
        val activity = Robolectric.buildActivity(ViewReviewOrderActivity::class.java,
            Intent(app, ViewReviewOrderActivity::class.java).putExtra(ViewReviewOrderActivity.EXTRA_ORDER_ID, order)).setup().get()
        // Re-reads the RecyclerView on each call rather than holding one view.
        val list = { activity.findViewById<RecyclerView>(R.id.rvShopReview) }
        idleUntil(20_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        val row = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Soft cotton", row.findViewById<TextView>(R.id.tvContent).text.toString())

        row.findViewById<View>(R.id.ivReply).performClick()
        // Only a sheet that has a view counts as open.
        val sheet = { activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<SellerReplyFeedbackBottomSheetDialog>().firstOrNull { it.view != null } }
        idleUntil(20_000) { sheet() != null }
        sheet()!!.requireView().findViewById<EditText>(R.id.etInputFeedback).setText("Thank you!")
        sheet()!!.requireView().findViewById<View>(R.id.viewSend).performClick()
        // The reply is done when row 0, once rebound, shows its shop feedback block.
        idleUntil(20_000) { list()!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.llShopFeedBack)?.visibility == View.VISIBLE }

        val shown = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Thank you!", shown.findViewById<TextView>(R.id.tvShopFeedbackContent).text.toString())
        // The reply button is hidden once a reply exists.
        assertEquals(View.GONE, shown.findViewById<View>(R.id.ivReply).visibility)
        // The server keeps the reply under the first user feedback's shop_feedback.
        assertEquals("Thank you!", call("GET", "api/v1/mobile/orders/$order/feedbacks", seller, null).asJsonObject["userFeedbacks"]
            .asJsonArray[0].asJsonObject["shop_feedback"].asJsonObject["content"].asString)

        // The shop has not reviewed the buyer: the Buyer review tab shows its message alone, no star bar or Edit square.
        clickable(withText(activity.window.decorView, app.getString(R.string.review_buyer))!!).performClick()
        // The Buyer review page is taken as the parent of its empty-data view.
        val page = activity.findViewById<View>(R.id.viewDataEmpty).parent as View
        // Each poll runs the main looper for 50 ms and waits until the page is on screen and the
        // pager has stopped scrolling, so visibility is read after the page switch settles.
        idleUntil(20_000) { ShadowLooper.idleMainLooper(50, MILLISECONDS); page.getGlobalVisibleRect(Rect())
            && activity.findViewById<ViewPager2>(R.id.vpOrderReview).scrollState == ViewPager2.SCROLL_STATE_IDLE }
        // getGlobalVisibleRect returns false for a view that is not visible on screen, here the
        // Edit square and the star bar.
        assertFalse(page.findViewById<View>(R.id.ivEdit).getGlobalVisibleRect(Rect()))
        assertFalse(page.findViewById<View>(R.id.customRatingBar).getGlobalVisibleRect(Rect()))
    }

    @Test
    fun theShopReviewScreenListsTheOrdersReview() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("rs")
        val buyer = register("rb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Review Shop"}""").asJsonObject["_id"].asString
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"R2","shop":{"_id":"$shop"},"shipping_status":"shipped",
            "order_items":[{"_id":"si1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        call("POST", "api/v1/mobile/feedbacks/create-multiple", buyer,
            """{"feedbacks":[{"order_id":"$order","order_item_id":"si1","product_id":"p1","vote_star":5,"content":"Fits well"}]}""")
        UserPref(app).saveToken(seller)

        // A bare Activity serves as the launcher, so its shadow records the intent that
        // startActivity sends.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SellerShopReviewFragment.startActivity(from, order)
        // The shop review screen is built from that recorded intent.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = { screen.findViewById<RecyclerView>(R.id.rvShopReview) }
        idleUntil(20_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        // The five-star review's text must be in row 0.
        assertEquals("Fits well", list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun theScreenWithTheReportSheetOpenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("rs")
        val buyer = register("rb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Report Shop"}""").asJsonObject["_id"].asString
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"R2","shop":{"_id":"$shop"},"shipping_status":"shipped",
            "order_items":[{"_id":"ri2","quantity":1,"sale_price":100000,"product":{"_id":"p2","name":"Tee"}}]}""").asJsonObject["_id"].asString
        // A one-star review, whose text must come back after the recreate.
        call("POST", "api/v1/mobile/feedbacks/create-multiple", buyer,
            """{"feedbacks":[{"order_id":"$order","order_item_id":"ri2","product_id":"p2","vote_star":1,"content":"Rude words"}]}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(ViewReviewOrderActivity::class.java,
            Intent(app, ViewReviewOrderActivity::class.java).putExtra(ViewReviewOrderActivity.EXTRA_ORDER_ID, order)).setup()
        val list = { screen.get().findViewById<RecyclerView>(R.id.rvShopReview) }
        idleUntil(20_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        // Opens the report sheet on the review.
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivReport).performClick()
        val sheet = { screen.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<SellerReportFeedbackBottomSheetDialog>().firstOrNull { it.view != null } }
        // The report sheet must be open, with a view, before the screen is recreated.
        idleUntil(20_000) { sheet() != null }

        // Turned (recreated): the screen, which builds its pages anew, shows the review again instead of crashing.
        screen.recreate()
        // list() now reads the recreated activity through screen.get().
        idleUntil(20_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Rude words", list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun theReplySheetClosesWhenTheScreenIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("rs")
        val buyer = register("rb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Reply Shop"}""").asJsonObject["_id"].asString
        // Same seeding as the other tests, with this test's own order item and product ids.
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"R3","shop":{"_id":"$shop"},"shipping_status":"shipped",
            "order_items":[{"_id":"ri3","quantity":1,"sale_price":100000,"product":{"_id":"p3","name":"Tee"}}]}""").asJsonObject["_id"].asString
        call("POST", "api/v1/mobile/feedbacks/create-multiple", buyer,
            """{"feedbacks":[{"order_id":"$order","order_item_id":"ri3","product_id":"p3","vote_star":5,"content":"Nice"}]}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(ViewReviewOrderActivity::class.java,
            Intent(app, ViewReviewOrderActivity::class.java).putExtra(ViewReviewOrderActivity.EXTRA_ORDER_ID, order)).setup()
        val list = { screen.get().findViewById<RecyclerView>(R.id.rvShopReview) }
        idleUntil(20_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        // Opens the reply sheet on row 0.
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivReply).performClick()
        // Unlike the earlier sheet lookups, this one also keeps sheets with no view, so the final
        // check sees any instance left in the fragment managers.
        val sheets = { screen.get().supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<SellerReplyFeedbackBottomSheetDialog>() }
        // The reply sheet counts as open once one instance has a view.
        idleUntil(20_000) { sheets().any { it.view != null } }

        // Turned (recreated): the sheet, whose callbacks are gone, closes instead of crashing the screen.
        screen.recreate()
        idleUntil(20_000) { list()?.findViewHolderForAdapterPosition(0) != null }
        // No reply sheet instance may remain at either level of fragment manager.
        assertEquals(emptyList<SellerReplyFeedbackBottomSheetDialog>(), sheets())
    }
}
