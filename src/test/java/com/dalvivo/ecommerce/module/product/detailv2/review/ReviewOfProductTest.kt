package com.dalvivo.ecommerce.module.product.detailv2.review

import android.os.Bundle
import android.provider.Settings
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * "View all ratings" of a product: its reviews, newest first, with their average and the count of all of them.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewOfProductTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aProductsRatingsShowTheirReviewsAndAverage() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("rater")
        val product = "%024x".format(System.nanoTime())
        call("POST", "api/v1/mobile/feedbacks", buyer, """{"target_id":"$product","vote_star":5,"content":"Lovely cloth","created_at":"2026-12-01T08:00:00.000Z"}""")
        call("POST", "api/v1/mobile/feedbacks", buyer, """{"target_id":"$product","vote_star":2,"content":"Runs small","created_at":"2026-12-02T08:00:00.000Z"}""")

        val page = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ReviewOfProductFragment::class.java,
            Bundle().apply { putString("extra-product-id", product) })).setup().get()
        idleUntil { "Runs small" in texts(page.window.decorView) }
        val shown = texts(page.window.decorView) // the newest first
        assertTrue(shown.toString(), shown.containsAll(listOf("All 2", "Runs small", "3.5")))
    }
}
