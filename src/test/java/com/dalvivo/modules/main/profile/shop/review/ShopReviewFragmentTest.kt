package com.dalvivo.modules.main.profile.shop.review

import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.withText
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A shop's reviews: star chips with no review in turn show its empty view and none of the reviews shown before. */
@RunWith(RobolectricTestRunner::class)
class ShopReviewFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun starChipsWithNoReviewsShowNoEarlierReview() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val shop = "%024x".format(System.nanoTime())
        call("POST", "api/v1/mobile/feedbacks", register("rater"), """{"shop_id":"$shop","target_id":"$shop","vote_star":5,"content":"Quick delivery"}""")

        val page = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, ShopReviewFragment::class.java,
            Bundle().apply { putString("shop_id", shop) })).setup().get()
        val viewModel = ViewModelProvider(page.supportFragmentManager.fragments.filterIsInstance<ShopReviewFragment>().single())[ShopReviewViewModel::class.java]
        fun shown(text: String) = withText(page.window.decorView, text)
        // Should the reviews come before the star summary, the chips' row goes in above them, out of sight: scroll up, as a user would.
        idleUntil { page.findViewById<RecyclerView>(R.id.rvShopReview).scrollToPosition(0); shown("Quick delivery") != null && shown("3 ♥ (0)") != null }
        for (chip in listOf("4 ♥ (0)", "3 ♥ (0)")) { // the answer and the list's animations each time
            clickable(shown(chip)!!).performClick()
            idleUntil { viewModel.getShopReviewObs.value is ShopReviewViewModel.GetShopReviewState.Success }
            repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        }
        assertNull(shown("Quick delivery"))
    }
}
