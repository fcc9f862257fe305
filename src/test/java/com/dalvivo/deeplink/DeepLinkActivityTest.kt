/*
 * Opens DeepLinkActivity with VIEW intents that carry app-scheme links and inspects the first
 * activity it starts. Each test checks the target class and, where the link has path segments or a
 * query, the string extras they become. The tests cover path parameters, a percent-encoded query
 * value, and the fallback to MainActivity for a link that no route matches. setUp gives the device
 * a fixed ANDROID_ID before any activity starts.
 */
package com.dalvivo.deeplink

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalvivo.authentication.module.verify.phone.VerifyPhoneNumberActivity
import com.dalvivo.ecommerce.module.review.order.OrderReviewActivity
import com.dalvivo.modules.follow.ProfileFollowActivity
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.modules.settings.referral.ReferralActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Links opened through DeepLinkActivity, with the registries that the DeepLinkDispatch processor
 * writes from the activities' @DeepLink annotations.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    /**
     * setup drives the router through resume, and the intent it has started by then is returned.
     */
    private fun open(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aLinkOpensTheScreenItNames() {
        assertEquals(ReferralActivity::class.java.name, open("bidu-app://referral").component?.className)
    }

    @Test
    fun pathParametersOfTheLinkReachTheScreenAsExtras() {
        // The two path segments after follow become the userId and tabType extras, in order.
        val next = open("bidu-app://follow/u42/following")
        assertEquals(ProfileFollowActivity::class.java.name, next.component?.className)
        assertEquals("u42", next.getStringExtra("userId"))
        assertEquals("following", next.getStringExtra("tabType"))
    }

    @Test
    fun encodedQueryValuesOfTheLinkReachTheScreenAsSent() {
        // %2B, %26 and %3D decode to +, & and =; the query is split before they are decoded, so
        // the value stays a single parameter.
        val next = open("bidu-app://follow/u42/following?ref=a%2Bb%26c%3Dd")
        assertEquals(ProfileFollowActivity::class.java.name, next.component?.className)
        assertEquals("a+b&c=d", next.getStringExtra("ref"))
        // No c extra: the encoded & and = did not split the value into a second parameter.
        assertEquals(null, next.getStringExtra("c"))
    }

    @Test
    fun theLinksTheAppOpensReachTheirScreensWithTheirParameters() {
        val review = open("bidu-app://view_review_order/buyer/o42")
        assertEquals(OrderReviewActivity::class.java.name, review.component?.className)
        assertEquals("o42", review.getStringExtra("orderId"))
        // A link with no parameters only needs to reach its screen.
        assertEquals(VerifyPhoneNumberActivity::class.java.name, open("bidu-app://verify-phone-number").component?.className)
    }

    @Test
    fun anUnknownLinkFallsBackToTheMainScreen() {
        assertEquals(MainActivity::class.java.name, open("bidu-app://no-such-screen").component?.className)
    }
}
