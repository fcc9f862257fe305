/*
 * Each test creates a shipped order for a new buyer through the API, adds reviews where needed,
 * stores the buyer's token, and opens the order's review screen from a view_review_order link.
 * DeepLinkActivity gets the link, and the activity it starts next is built as OrderReviewActivity,
 * because Robolectric does not start it. The first test reads the first review row. The second
 * checks the empty state of both tabs. The third opens the sheet for answering the shop's review
 * of the buyer and recreates the activity while the sheet is showing. Most waits pass 20_000 to
 * idleUntil.
 */
package com.dalvivo.ecommerce.module.review.order

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.review.order.buyer.BuyerReviewFragment
import com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback.BuyerReplyFeedbackBottomSheetDialog
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * The buyer opens the reviews of a delivered order from its link (a notification's) and sees the review written for it;
 * the screen recreated (turned) while the sheet that answers the shop's review of the buyer is open does not crash.
 */
@RunWith(RobolectricTestRunner::class)
class OrderReviewLinkTest {

    @Test
    fun theOrdersLinkShowsItsReview() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("ob")
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"L1","shipping_status":"shipped",
            "order_items":[{"_id":"li1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        // The review is tied to order item li1 and product p1 of the order just made, and it is
        // posted before the token is stored.
        call("POST", "api/v1/mobile/feedbacks/create-multiple", buyer,
            """{"feedbacks":[{"order_id":"$order","order_item_id":"li1","product_id":"p1","vote_star":5,"content":"Fits well"}]}""")
        UserPref(app).saveToken(buyer)

        val activity = open(order)
        // The lambda is evaluated again on each poll; it stays null until the list exists and has
        // laid out the holder at position 0.
        val row = { activity.findViewById<RecyclerView>(R.id.rvShopReview)?.findViewHolderForAdapterPosition(0)?.itemView }
        idleUntil(20_000) { row() != null }
        // The first row's tvContent must carry the text of the review posted above.
        assertEquals("Fits well", row()!!.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun anOrderWithoutReviewsReadsNoReviewsYet() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("oe")
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"L2","shipping_status":"shipped",
            "order_items":[{"_id":"le1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)

        val activity = open(order)
        // The test finds groupNoData and then searches its parent for the no-reviews text; the
        // result stays null until both exist.
        val empty = { activity.findViewById<View>(R.id.groupNoData)?.let { withText(it.parent as View, app.getString(R.string.no_reviews_yet)) } }
        idleUntil(20_000) { empty() != null }
        // isShown is true only when the view and every one of its ancestors are visible.
        assertTrue(empty()!!.isShown)

        // The empty "Buyer review" tab shows its message alone: no star bar or Reply square on screen.
        clickable(withText(activity.window.decorView, app.getString(R.string.review_buyer))!!).performClick()
        // Each try first advances the main looper by 50 ms so the pager's swipe can progress. The
        // wait ends only once the empty view is on screen and the pager has stopped scrolling, so
        // the checks below are not made mid-swipe.
        idleUntil(20_000) { ShadowLooper.idleMainLooper(50, MILLISECONDS); activity.findViewById<View>(R.id.viewDataEmpty).getGlobalVisibleRect(Rect())
            && activity.findViewById<ViewPager2>(R.id.vpOrderReview).scrollState == ViewPager2.SCROLL_STATE_IDLE }
        // getGlobalVisibleRect returns false when no part of the view is on screen, whether it is
        // hidden, off screen or clipped.
        assertFalse(activity.findViewById<View>(R.id.ivReply).getGlobalVisibleRect(Rect()))
        assertFalse(activity.findViewById<View>(R.id.customRatingBar).getGlobalVisibleRect(Rect()))
    }

    @Test
    fun aRecreatedScreenWithTheReplySheetOpenDoesNotCrash() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("os")
        val buyer = register("or")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Reply Shop"}""").asJsonObject["_id"].asString
        // The order names the seller's shop and starts as shipping, so the seller can confirm it
        // shipped next.
        val order = call("POST", "api/v1/mobile/orders", buyer, """{"order_number":"L3","shop":{"_id":"$shop"},"shipping_status":"shipping",
            "order_items":[{"_id":"lr1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        call("PATCH", "api/v1/mobile/orders-seller/$order/confirm-shipped", seller, "{}")
        // The seller's review of the buyer is what the Buyer review tab lists and what the ivReply
        // tap answers.
        call("POST", "api/v1/mobile/feedbacks/user", seller, """{"order_id":"$order","content":"Polite buyer","vote_star":5}""")
        UserPref(app).saveToken(buyer)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://view_review_order/buyer/$order"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // The controller is kept instead of the activity because recreate replaces the activity
        // instance. Every later use goes through screen.get() so it reaches the current instance.
        val screen = Robolectric.buildActivity(OrderReviewActivity::class.java, shadowOf(deepLink).nextStartedActivity).setup()
        // Walks the fragment tree depth first, listing each fragment before its children. The
        // buyer page and the reply sheet are nested, so top-level fragments alone would miss them.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun buyerPage() = all(screen.get().supportFragmentManager).filterIsInstance<BuyerReviewFragment>().firstOrNull()?.view
        fun sheets() = all(screen.get().supportFragmentManager).filterIsInstance<BuyerReplyFeedbackBottomSheetDialog>()
        idleUntil(20_000) { withText(screen.get().window.decorView, app.getString(R.string.review_buyer)) != null }
        clickable(withText(screen.get().window.decorView, app.getString(R.string.review_buyer))!!).performClick()
        idleUntil(20_000) { buyerPage()?.let { withText(it, "Polite buyer") } != null }
        buyerPage()!!.findViewById<View>(R.id.ivReply).performClick()
        // Waits until a reply sheet has been created and has a view, meaning it is showing.
        idleUntil { sheets().any { it.view != null } }

        // Turned (recreated): the sheet is made again from the ids it kept, with no crash (the screen then shows its pages anew).
        screen.recreate()
        idleUntil(20_000) { withText(screen.get().window.decorView, app.getString(R.string.review_buyer)) != null }
        // The recreated activity must still be running and not finishing.
        assertFalse(screen.get().isFinishing)
    }

    /**
     * Opens the screen the same way the third test does, and returns the activity once setup is
     * done.
     */
    private fun open(order: String): OrderReviewActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://view_review_order/buyer/$order"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        return Robolectric.buildActivity(OrderReviewActivity::class.java, shadowOf(deepLink).nextStartedActivity).setup().get()
    }
}
