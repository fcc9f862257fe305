/*
 * Opens product pages through the same deep-link route as the other product tests and checks what
 * each section draws. Each test registers its own seller, shop and products through call, follows
 * the product link via DeepLinkActivity into ProductDetailActivity, and waits until the expected
 * text or widget appears. The first test checks the shop's other products and the absent
 * join-group arrow; the second checks the tags and the feedback tab. The third keeps its
 * ActivityController so it can recreate the page while the shipping sheet is open.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detailv2.shipping.ShippingMethodBottomSheet
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.dalvivo.withText
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A product with no group buy shows no join-group "View more", and its Info tab lists the shop's other products; a product made
 * today with a running shop voucher shows New and Voucher, and its Review tab, titled with their count, lists its reviews with the share given 4 stars or more.
 * The shipping sheet closes when the page is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class ProductInfoTabTest {
    /**
     * The Robolectric application, used for secure settings and string lookups; each test writes
     * the device id before its first request.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aProductWithoutGroupBuyListsTheShopsOtherProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("is")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Info Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Wool scarf","price":90000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        // A second product in the same shop, the one the Info tab is expected to list.
        call("POST", "api/v1/mobile/products", seller, """{"name":"Linen shawl","price":80000,"quantity":5,"shop_id":"$shop"}""")
        awaitApproval()

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // Waits for the other product's name anywhere in the page's views. If the name is absent,
        // the assertion below prints every shown text.
        idleUntil { withText(page.window.decorView, "Linen shawl") != null }
        assertNotNull(texts(page.window.decorView).toString(), withText(page.window.decorView, "Linen shawl"))
        // isShown also requires every ancestor to be visible, so a hidden section hides the arrow
        // as well.
        assertFalse(page.findViewById<View>(R.id.ivNextJoinGroup).isShown)
    }

    @Test
    fun aNewProductWithAVoucherShowsItsTagsAndItsReviewTabListsItsReviewsAndTheSatisfiedShare() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("rt")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Review Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Wool scarf","price":90000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        // A shop-wide voucher whose window includes the test run, which the page marks with its
        // Voucher tag.
        call("POST", "api/v1/mobile/vouchers", seller, """{"name":"10K off","code":"TENK","target":"shop","type":"price","value":10000,"start_time":"2020-01-01 00:00","end_time":"2099-01-01 00:00"}""")
        // Two buyers rate the product 5 and 2 stars. One of the two is 4 or more, which gives the
        // 50% share, and the count of two gives Rating 2.
        call("POST", "api/v1/mobile/feedbacks", register("rb"), """{"target_id":"$product","vote_star":5,"content":"Soft and warm"}""")
        call("POST", "api/v1/mobile/feedbacks", register("rc"), """{"target_id":"$product","vote_star":2,"content":"Itchy"}""")

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { page.findViewById<TabLayout>(R.id.tabLayoutProductDetail).tabCount > 1 } // the whole product drawn: tags, then tabs
        // New is expected because the product was just created. Both tags must be shown, not
        // merely present in the layout.
        assertTrue(page.findViewById<View>(R.id.tvTagNew).isShown && page.findViewById<View>(R.id.tvTagVoucher).isShown)
        // Tab index 1 holds the feedback list, and selecting it loads the entries whose text is
        // awaited next.
        page.findViewById<TabLayout>(R.id.tabLayoutProductDetail).getTabAt(1)!!.select()
        idleUntil { withText(page.window.decorView, "Soft and warm") != null }
        assertNotNull(texts(page.window.decorView).toString(), withText(page.window.decorView, "Soft and warm"))
        assertNotNull(withText(page.window.decorView, "50% of buyers are satisfied with this product"))
        assertNotNull(withText(page.window.decorView, "Rating 2"))
    }

    @Test
    fun theShippingSheetClosesWhenThePageIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sm")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Ship Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Wool scarf","price":90000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))).setup().get()
        // Calling setup() without get() keeps the controller, which the recreate below needs.
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        idleUntil { "Wool scarf" in texts(page.get().window.decorView) }
        // Reads page.get() on every call, so after recreation it searches the new activity's
        // fragments and their child managers.
        fun sheets() = page.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ShippingMethodBottomSheet>()
        // Tapping clShippingMethod opens the shipping sheet. The wait below ensures its view
        // exists before the page is recreated.
        page.get().findViewById<View>(R.id.clShippingMethod).performClick()
        idleUntil { sheets().any { it.view != null } }

        // Turned (recreated): the sheet, whose product and callback are gone, closes instead of crashing the page.
        page.recreate()
        // The product name reappearing shows that the recreated page has loaded before the sheets
        // are counted.
        idleUntil { "Wool scarf" in texts(page.get().window.decorView) }
        // Comparing with an empty list makes a failure print any sheet still present.
        assertEquals(emptyList<ShippingMethodBottomSheet>(), sheets())
    }
}
