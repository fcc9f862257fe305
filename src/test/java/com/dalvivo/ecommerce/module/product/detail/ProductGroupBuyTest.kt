/*
 * Drives the product page end to end against the app's backend. Each test registers a seller
 * through call, creates a shop and a product carrying a group buy, may store a buyer's sign-in,
 * and then follows the product deep link through DeepLinkActivity into ProductDetailActivity. From
 * that page the tests open the group-order screen, or the group sheet through groupSheet, and
 * check what ends up on screen or in the next started activity. openProductWithGroupBuy stores its
 * activity controller in a shared field so that a later step can recreate the page. The seller's
 * requests come before signIn, and the sheet is fetched only once the product's name is shown.
 */
package com.dalvivo.ecommerce.module.product.detail

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.product.detailv3.ProductDetailV3Fragment
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyBottomSheetDialog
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
import org.robolectric.android.controller.ActivityController

/**
 * A product with a running group buy opens from its link and shows the group buy's countdown line; its group-order page's countdown
 * stands on a dark background; once the product's own stock is 0, its group buy is still bought from the group buy's own stock;
 * a variant bought in the second of two groups reaches checkout at that group's price, its variant named; the group sheet shown is a
 * whole one after the page is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class ProductGroupBuyTest {

    /**
     * Set by openProductWithGroupBuy on every call. The recreate test reads the current activity
     * through it, because recreate replaces the instance that an earlier get() returned.
     */
    private lateinit var controller: ActivityController<ProductDetailActivity>

    /**
     * stock becomes the product's own quantity, and groups is the JSON array of the group buy's
     * groups. variants is spliced in right after shop_id, so it must be empty or begin with a
     * comma. signIn runs after the seller has created everything and before the page opens.
     */
    private fun openProductWithGroupBuy(stock: Int = 3, groups: String = """[{"number_of_member":2,"group_buy_price":50000}]""", variants: String = "",
                                        signIn: () -> Unit = {}): ProductDetailActivity {
        // Each test puts a device id into secure settings before any request or activity runs.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Wool Shop"}""").asJsonObject["_id"].asString
        // The group buy's window opens in the past and closes far ahead, so it is running whenever
        // the test runs. Its quantity of 5 is the group buy's own stock, kept apart from the
        // product's quantity.
        val group = """{"start_time":"2020-01-01T00:00:00.000Z","end_time":"2099-01-01T00:00:00.000Z","quantity":5,"discount_type":"price","groups":$groups}"""
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Wool scarf","price":90000,"sale_price":90000,"quantity":$stock,"shop_id":"$shop"$variants,"group_buy":$group}""").asJsonObject["_id"].asString
        // Runs after the seller's requests, so whatever sign-in it stores is in place when the
        // page loads.
        signIn()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("bidu-app://product/$product"))
        // The deep link goes to DeepLinkActivity, and the activity it starts next is rebuilt below
        // as ProductDetailActivity, with its controller kept for recreation.
        val router = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val page = Robolectric.buildActivity(ProductDetailActivity::class.java, shadowOf(router).nextStartedActivity).also { controller = it }.setup().get()
        // Waits for the product's name, the sign that the product has loaded, before any test
        // touches the page.
        idleUntil { "Wool scarf" in texts(page.window.decorView) }
        return page
    }

    @Test
    fun aProductWithARunningGroupBuyOpens() {
        val page = openProductWithGroupBuy()
        assertTrue(texts(page.window.decorView).toString(), "Wool scarf" in texts(page.window.decorView))
        // viewLineEventSale is the running group buy's countdown line, and it must be visible
        // rather than only present.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.viewLineEventSale).visibility)
    }

    @Test
    fun theGroupOrderPageCountdownCanBeReadOnItsBackground() {
        val page = openProductWithGroupBuy()
        // Tapping viewGroupBuy starts the group-order screen, which is rebuilt from the recorded
        // intent as an IntentActivity.
        page.findViewById<View>(R.id.viewGroupBuy).performClick()
        val group = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { "Event finish after" in texts(group.window.decorView) }
        val countdown = group.findViewById<View>(R.id.timeCountDown)
        val color = (countdown.background as? ColorDrawable)?.color
        // A background that is not a ColorDrawable gives a null colour and fails the check.
        // Otherwise, white over that colour needs a contrast ratio of at least 4.5 to 1.
        assertTrue("background $color", color != null && ColorUtils.calculateContrast(Color.WHITE, color) >= 4.5)
    }

    /**
     * Stores a newly registered buyer's token and a user marked phoneVerified. This is the sign-in
     * that the purchase tests pass to openProductWithGroupBuy.
     */
    private val signInBuyer = {
        UserPref(RuntimeEnvironment.getApplication()).saveToken(register("buyer"))
        UserPref(RuntimeEnvironment.getApplication()).saveUserInfo(User.fromJson("""{"phoneVerified":true}"""))
    }

    /** The product page's group sheet, opened as its group-buy line opens it. */
    private fun groupSheet(page: ProductDetailActivity): DialogFragment {
        page.findViewById<View>(R.id.tvDescriptionBuyGroup).performClick()
        // The sheet lives in the child fragment manager of the page's ProductDetailV3Fragment, not
        // in the activity's own manager.
        val fragment = page.supportFragmentManager.fragments.first { it is ProductDetailV3Fragment }
        var sheet: DialogFragment? = null
        // Polls by tag until the sheet exists and has inflated its view. The assignment inside the
        // lambda keeps the last lookup for the return below.
        idleUntil { sheet = fragment.childFragmentManager.findFragmentByTag("OrderProductGroupBuyBottomSheetDialog") as DialogFragment?; sheet?.view != null }
        return sheet!!
    }

    @Test
    fun aGroupBuyIsBoughtFromItsOwnStockWhenTheProductHasNone() {
        // The product's quantity is 0 while the group buy keeps its quantity of 5, so only the
        // group buy's own stock can allow the purchase.
        val page = openProductWithGroupBuy(stock = 0, signIn = signInBuyer)
        val sheet = groupSheet(page)
        sheet.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        // Waits until the submit has started some activity; the next line then takes that intent
        // and checks its class.
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(IntentActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className) // checkout
    }

    @Test
    fun aVariantBoughtInTheSecondGroupIsNamedAtCheckout() {
        // Builds the one-variant list for a group at a given price. The discount is the gap to the
        // 90000 list price, so 70000 gives 20000 and 60000 gives 30000, matching each group's own
        // discount.
        val variant = { price: Int -> """[{"variant_id":"5f00000000000000000007f1","quantity":2,"discount":${90000 - price},"group_buy_price":$price}]""" }
        // Two groups are set up: two members at 70000 and three members at 60000. The product has
        // one Color option, Red, and its single variant has quantity 2.
        val page = openProductWithGroupBuy(
            groups = """[{"_id":"5f00000000000000000007e1","number_of_member":2,"discount":20000,"group_buy_price":70000,"variants":${variant(70000)}},
                {"_id":"5f00000000000000000007e2","number_of_member":3,"discount":30000,"group_buy_price":60000,"variants":${variant(60000)}}]""",
            variants = ""","option_types":[{"name":"Color","option_values":[{"name":"Red"}]}],"variants":[{"_id":"5f00000000000000000007f1","option_values":[{"name":"Red"}],"price":90000,"quantity":2}]""",
            signIn = signInBuyer
        )
        val sheet = groupSheet(page)
        // Chooses the three-person group first and then Red, waiting each time for the label to
        // appear before tapping the view that clickable returns for it.
        for (choice in listOf("Buy in 3 person group", "Red")) {
            idleUntil { withText(sheet.requireView(), choice) != null }
            clickable(withText(sheet.requireView(), choice)!!).performClick()
        }
        // Stock 2 is the variant's quantity within the chosen group, awaited so that submit runs
        // only after both choices have taken effect.
        idleUntil { "Stock 2" in texts(sheet.requireView()) }
        sheet.requireView().findViewById<View>(R.id.tvSubmit).performClick()
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val checkout = Robolectric.buildActivity(IntentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { "Buy in 3 person group" in texts(checkout.window.decorView) }
        val shown = texts(checkout.window.decorView)
        // 60000 is the three-person group's price, written with a dot as the thousands separator
        // and the ₫ sign, and it appears next to the group label and the chosen variant.
        assertTrue(shown.toString(), shown.containsAll(listOf("Buy in 3 person group", "60.000 ₫", "Variation: Red")))
    }

    @Test
    fun theGroupSheetIsWholeAfterThePageIsRecreated() {
        groupSheet(openProductWithGroupBuy(signIn = signInBuyer))
        // Reads through controller.get() on each call, so it sees the activity that exists after
        // recreation. It gathers group sheets from the child managers of all the page's fragments.
        fun sheets() = controller.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OrderProductGroupBuyBottomSheetDialog>()

        // Turned (recreated): the restored sheet, whose product and callback are gone, closes instead of crashing the page;
        // the page's kept request opens it anew, whole.
        controller.recreate()
        idleUntil { sheets().any { it.view != null } }
        // A count of 1 shows that the closed sheet did not stay alongside the reopened one, and
        // the title check proves the new sheet drew its content.
        assertEquals(1, sheets().size)
        assertEquals("Group buy", sheets()[0].requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
