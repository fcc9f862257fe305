/*
 * Opens ReviewOfProductFragment and ReportFeedbackBottomSheetDialog inside IntentActivity and
 * checks them against data created through call. The first test posts two feedbacks for a fresh
 * product id and reads the list. The second creates a report reason with unique text and shows the
 * sheet for a feedback id. It then recreates the screen, taps that reason, and finds the report
 * stored by the backend with the same feedback id.
 */
package com.dalvivo.ecommerce.module.product.detailv2.review

import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.detailv2.rating.ReportFeedbackBottomSheetDialog
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * "View all ratings" of a product: its reviews, newest first, with their average and the count of all of them.
 * A review's report sheet re-created by the system (turned) still reports that review.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewOfProductTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aProductsRatingsShowTheirReviewsAndAverage() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("rater")
        // A 24-digit hex id taken from the clock, so no other test's feedback shares this product.
        val product = "%024x".format(System.nanoTime())
        call("POST", "api/v1/mobile/feedbacks", buyer, """{"target_id":"$product","vote_star":5,"content":"Lovely cloth","created_at":"2026-12-01T08:00:00.000Z"}""")
        // Stars 5 and 2 average to 3.5 over two entries, which gives All 2. This entry has the
        // later creation time, so it is listed first.
        call("POST", "api/v1/mobile/feedbacks", buyer, """{"target_id":"$product","vote_star":2,"content":"Runs small","created_at":"2026-12-02T08:00:00.000Z"}""")

        // The product id reaches the fragment through the extra-product-id argument.
        val page = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ReviewOfProductFragment::class.java,
            Bundle().apply { putString("extra-product-id", product) })).setup().get()
        idleUntil { "Runs small" in texts(page.window.decorView) }
        val shown = texts(page.window.decorView) // the newest first
        assertTrue(shown.toString(), shown.containsAll(listOf("All 2", "Runs small", "3.5")))
    }

    @Test
    fun aReportSheetRecreatedStillReportsItsReview() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("reporter")
        // The suffix keeps this test's reason text and feedback id apart from those of earlier
        // runs.
        val n = System.nanoTime() % 100000
        call("POST", "api/v1/public/report-feeback-reason", buyer, """{"content":"Spam $n"}""")
        UserPref(app).saveToken(buyer)
        // Only the unstarted product page (ProductDetailRatingFragment) opens this sheet, so a plain screen shows it.
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, Fragment::class.java)).setup()
        // The feedback id goes in through the constructor. After recreation the system rebuilds
        // the sheet, and the end of the test checks that the id still reaches the report.
        ReportFeedbackBottomSheetDialog("review-$n").show(screen.get().supportFragmentManager, "report")
        val sheet = { screen.get().supportFragmentManager.findFragmentByTag("report")?.view }
        // The reasons load asynchronously, so the wait needs both the sheet's view and this run's
        // reason inside it.
        idleUntil { sheet()?.let { "Spam $n" in texts(it) } == true }

        screen.recreate()
        // Waits again because recreate replaces the sheet, and the new sheet's view must load the
        // reasons again.
        idleUntil { sheet()?.let { "Spam $n" in texts(it) } == true }
        val rows = sheet()!!.findViewById<RecyclerView>(R.id.rvOptionsReport)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Spam $n" in texts(it) }.performClick()
        // Lists the buyer's stored feedback reports and keeps only those with this run's reason.
        val reports = { call("GET", "api/v1/mobile/feedbacks", buyer, null).asJsonArray.map { it.asJsonObject }.filter { it["report_reason"]?.asString == "Spam $n" } }
        idleUntil { reports().isNotEmpty() }
        // single() also fails if the tap stored more than one report.
        assertEquals("review-$n", reports().single()["feedback_id"].asString)
    }
}
