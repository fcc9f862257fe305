/*
 * Builds a seller's shop on the server with register and call, saves a different buyer's token,
 * and opens TabShopProfileFragment in an IntentActivity with the seller's user id and shop id as
 * arguments. The two banner tests share tapBanner, which creates count products and a banner over
 * them, taps the banner, and returns the first product id with the intent the tap started. The
 * first banner test reads the product from that intent, and the second builds the started screen
 * and compares view positions. The group-buy test taps the countdown section, then checks the
 * opened page's list and the contrast of its countdown background.
 */
package com.dalvivo.modules.main.profile.shop

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A buyer opens a seller's shop page: the seller's running banner shows, and tapping it opens the banner's product, or its products' page;
 * its running group buy shows with a countdown, and tapping it opens the shop's group-buy page listing its product under its countdown.
 */
@RunWith(RobolectricTestRunner::class)
class ShopBannerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aRunningBannerShowsAndOpensItsProduct() {
        // With 1 product, the tap is expected to open that product, read back from the Product
        // parcelable in the started intent.
        val (product, started) = tapBanner(1)
        assertEquals(product, started.getParcelableExtra<Product>(ProductDetailActivity.EXTRA_PRODUCT)?.id)
    }

    @Test
    fun aBannersProductsPageHasItsNameAboveTheList() {
        // With 2 products, the tap starts the banner's products page, which is built here from the
        // returned intent.
        val activity = Robolectric.buildActivity(IntentActivity::class.java, tapBanner(2).second).setup().get()
        val title = activity.findViewById<TextView>(R.id.tvTitle)
        idleUntil { title.text == "Winter sale" }
        // getLocationInWindow fills the array as [x, y]. Index 1 is the vertical position in the
        // window, so a smaller value means higher on screen.
        val y = { id: Int -> IntArray(2).also { activity.findViewById<View>(id).getLocationInWindow(it) }[1] }
        // From the top, the order must be the search icon, then the title, then the product list.
        assertTrue(y(R.id.ivSearch) < y(R.id.tvTitle) && y(R.id.tvTitle) < y(R.id.rvProductsBannerAccount))
    }

    @Test
    fun aRunningGroupBuyShowsAndOpensTheShopsGroupBuyPage() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sg")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Group Shop"}""").asJsonObject["_id"].asString
        // The group-buy window starts in the past and ends far ahead, so it is running now. Its
        // one tier lets 2 members pay 50000 instead of the 90000 price.
        call("POST", "api/v1/mobile/products", seller, """{"name":"Group scarf","price":90000,"quantity_ware_house":5,"group_buy":{"start_time":"2020-01-01T00:00:00.000Z",
            "end_time":"2099-01-01T00:00:00.000Z","quantity":5,"groups":[{"number_of_member":2,"group_buy_price":50000}]}}""")
        // The profile reply's _id is the seller's user id, which the shop page needs alongside the
        // shop id.
        val sellerId = call("GET", "api/v1/mobile/profile/me", seller, null).asJsonObject["_id"].asString
        // The page is viewed by a second, new account, not by the seller.
        UserPref(app).saveToken(register("sgb"))
        awaitApproval()

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, TabShopProfileFragment::class.java,
            bundleOf(TabShopProfileFragment.USER_ID to sellerId, TabShopProfileFragment.SHOP_ID to shop))).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvShopProfile)
        val days = { list.scrollToPosition(0); activity.findViewById<View>(R.id.timeCountDown)?.findViewById<TextView>(R.id.tvDay)?.text?.toString()?.toIntOrNull() } // the section comes in at the top, above the rows shown
        // A missing countdown, or a day text that is not a number, counts as 0 days, so the wait
        // goes on.
        idleUntil { (days() ?: 0) > 0 }
        // The failure message lists every text in the shop list, showing what was on screen.
        assertTrue(texts(list).toString(), (days() ?: 0) > 0 && "Group scarf" in texts(activity.findViewById(R.id.rvGroupBuyProduct)))
        clickable(activity.findViewById(R.id.timeCountDown)).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The group-buy page is built from the intent the countdown tap started.
        val page = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idleUntil { "Group scarf" in texts(page.findViewById(R.id.rvProducts)) }
        assertTrue(texts(page.window.decorView).toString(), "Group scarf" in texts(page.findViewById(R.id.rvProducts)))
        val color = (page.findViewById<View>(R.id.timeCountDown).background as? ColorDrawable)?.color // its white countdown stands on a dark background
        // A background that is not a plain ColorDrawable gives null and fails. Otherwise, white
        // text against it must reach a contrast ratio of at least 4.5 to 1.
        assertTrue("background $color", color != null && ColorUtils.calculateContrast(Color.WHITE, color) >= 4.5)
    }

    /** A buyer taps the seller's running banner of [count] products on the shop page: the first product's id and what the tap started. */
    private fun tapBanner(count: Int): Pair<String, Intent> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sb")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Banner Shop"}""").asJsonObject["_id"].asString
        // The products are named Banner dress 1 up to Banner dress count, each priced 90000 with 5
        // in stock. Their ids keep creation order, so products[0] is the first one.
        val products = (1..count).map { call("POST", "api/v1/mobile/products", seller, """{"name":"Banner dress $it","price":90000,"quantity_ware_house":5}""").asJsonObject["_id"].asString }
        // The banner's start and end times are given in seconds, so milliseconds are divided by
        // 1000.
        val now = System.currentTimeMillis() / 1000
        // The banner runs from 60 seconds ago to 3600 seconds ahead. The id list prints as a JSON
        // array: ids a and b give ["a", "b"].
        call("POST", "api/v2/mobile/banners", seller, """{"name":"Winter sale","image":"http://127.0.0.1:3004/b.png",
            "start_time":${now - 60},"end_time":${now + 3600},"products":${products.map { "\"$it\"" }}}""")
        val sellerId = call("GET", "api/v1/mobile/profile/me", seller, null).asJsonObject["_id"].asString
        UserPref(app).saveToken(register("sbb"))
        awaitApproval()

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, TabShopProfileFragment::class.java,
            bundleOf(TabShopProfileFragment.USER_ID to sellerId, TabShopProfileFragment.SHOP_ID to shop))).setup().get()
        // The banner is found by its name text, which appears only once the shop page has loaded
        // it.
        idleUntil { withText(activity.window.decorView, "Winter sale") != null }
        clickable(withText(activity.window.decorView, "Winter sale")!!).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity is read after the wait, so it returns the intent the banner tap
        // started.
        return products[0] to shadowOf(activity).nextStartedActivity
    }
}
