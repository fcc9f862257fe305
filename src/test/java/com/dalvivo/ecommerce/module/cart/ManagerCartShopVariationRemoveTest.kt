/*
 * Tests the cart screen with a live server behind it. The first test has a seller's shop offer a
 * two-colour scarf and a cap, and fills a buyer's cart with the cap and the red scarf. It then
 * ticks the shop, changes the scarf to blue through the bottom-sheet dialog and removes the cap,
 * checking both the screen and the server's cart along the way. The second test shows that ticking
 * and then unticking select all leaves delete and voucher picking with nothing selected. The tap
 * helper spaces clicks out and idles around them, and the row helpers read the first shop's item
 * views.
 */
package com.dalvivo.ecommerce.module.cart

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Ticking a shop selects all its items (total: items plus the shop's shipping fee); an item's
 * variation is changed in the order sheet (asking for one first), and a removed item leaves the
 * shop's list and the server's cart while the other item keeps its new variation.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerCartShopVariationRemoveTest {

    /**
     * The Robolectric application, used for the content resolver, the preferences, string lookup
     * and the cart's intent.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun selectingAShopChangingAVariationAndRemovingAnItem() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        // A 30000 shipping fee, added once for the selected shop.
        call("POST", "api/v1/mobile/shipping-methods", seller, """{"shipping_method_id":"620c942074e40ed44d99de11","name_query":"VIETTELPOST","shipping_fee":30000}""")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Scarf Shop"}""").asJsonObject["_id"].asString
        // The scarf has a Color option with two variants: red at 90000 with 5 in stock, and blue
        // at 95000 with 3 in stock.
        val scarf = call("POST", "api/v1/mobile/products", seller, """{"name":"Wool scarf","price":90000,"sale_price":90000,"quantity":8,"shop_id":"$shop",
            "option_types":[{"_id":"c","name":"Color","option_values":[{"_id":"r","name":"Red"},{"_id":"b","name":"Blue"}]}],
            "variants":[{"_id":"red","option_values":[{"_id":"r","name":"Red"}],"sale_price":90000,"quantity":5},
                        {"_id":"blue","option_values":[{"_id":"b","name":"Blue"}],"sale_price":95000,"quantity":3}]}""").asJsonObject["_id"].asString
        val cap = call("POST", "api/v1/mobile/products", seller, """{"name":"Linen cap","price":70000,"sale_price":70000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        val capItem = call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$cap","quantity":1}""").asJsonObject["_id"].asString
        // The scarf enters the cart as its red variant, which the sheet later changes to blue.
        call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$scarf","variant_id":"red","quantity":1}""")
        UserPref(app).saveToken(buyer)

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerCartFragment::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvCart)
        idleUntil { list.childCount > 0 && "Linen cap" in texts(list) }
        // The shop's checkbox sits in the first child of the list, which is the one shop's block.
        tap(list.getChildAt(0).findViewById(R.id.cbSelectShop))
        // The cap and the red scarf plus shipping: 70000 + 90000 + 30000 = 190000.
        idleUntil { purchase(activity).endsWith("190.000 ₫") }
        assertEquals(activity.getString(R.string.pay_s, "190.000 ₫"), purchase(activity))

        val scarfRow = rows(list).first { "Wool scarf" in texts(it) }
        // Tapping the item's variation area opens the order sheet as a dialog, which the test then
        // reaches through ShadowDialog.
        tap(scarfRow.findViewById(R.id.viewDisplayVariationValid))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Change is tapped before any variation is picked; the server check right after shows that
        // nothing was switched to blue.
        tapText(sheet, "Change")
        assertEquals(0, call("GET", "api/v1/mobile/carts/all", buyer, null).asJsonObject["valid"].asJsonArray[0]
            .asJsonObject["items"].asJsonArray.count { it.asJsonObject["variant_id"]?.asString == "blue" })
        tapText(sheet, "Blue")
        tapText(sheet, "Change")
        // The row is updated once the change comes back, and the wait ends when a row shows
        // "Blue".
        idleUntil { rows(list).any { "Blue" in texts(it) } }

        tap(rows(list).first { "Linen cap" in texts(it) }.findViewById(R.id.tvRemove))
        idleUntil { rows(list).none { "Linen cap" in texts(it) } }
        val items = call("GET", "api/v1/mobile/carts/all", buyer, null).asJsonObject["valid"].asJsonArray[0].asJsonObject["items"].asJsonArray
        // Only the scarf is left, still holding the blue variant that the sheet chose.
        assertEquals(listOf("blue"), items.map { it.asJsonObject["variant_id"].asString })
        assertEquals(0, items.count { it.asJsonObject["_id"].asString == capItem })
        // The screen's list agrees with the server: one row, the scarf.
        assertEquals(listOf("Wool scarf"), rows(list).map { it.findViewById<TextView>(R.id.tvProductName).text.toString() })
    }

    @Test
    fun untickingSelectAllLeavesNothingToDeleteOrToPickVouchersFor() {
        val activity = openCartWithACap()
        // The first tap ticks select all and the second unticks it, so nothing remains selected.
        tap(activity.findViewById<CheckBox>(R.id.cbSelectAllNew))
        tap(activity.findViewById<CheckBox>(R.id.cbSelectAllNew))
        // With nothing selected, delete shows a prompt toast instead of removing anything.
        tap(activity.findViewById(R.id.tvDeleteSelection))
        assertEquals(app.getString(R.string.please_select_product_you_want_to_delete), ShadowToast.getTextOfLatestToast())
        // Voucher picking meets the same rule and shows its own prompt.
        tap(activity.findViewById(R.id.tvSelectVoucher))
        assertEquals(app.getString(R.string.please_select_product_order), ShadowToast.getTextOfLatestToast())
    }

    /** The cart of a new buyer holding one Linen cap, on screen. */
    private fun openCartWithACap(): IntentActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Cap Shop"}""").asJsonObject["_id"].asString
        val cap = call("POST", "api/v1/mobile/products", seller, """{"name":"Linen cap","price":70000,"sale_price":70000,"quantity":5,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        val buyer = register("buyer")
        call("POST", "api/v1/mobile/carts", buyer, """{"product_id":"$cap","quantity":1}""")
        UserPref(app).saveToken(buyer)
        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerCartFragment::class.java)).setup().get()
        // Returns only once the cap is listed, so the callers can tap at once.
        idleUntil { "Linen cap" in texts(activity.findViewById<RecyclerView>(R.id.rvCart)) }
        return activity
    }

    private fun purchase(activity: IntentActivity) = activity.findViewById<TextView>(R.id.tvPurchase).text.toString()

    /**
     * Only the first shop's item rows are returned; every cart in this file has a single shop.
     */
    private fun rows(list: RecyclerView): List<View> = list.getChildAt(0).findViewById<ViewGroup>(R.id.itemsProductLinearLayout)
        .let { box -> (0 until box.childCount).map { box.getChildAt(it) } }

    /** A finger's tap (after the delay the app's buttons wait between taps). */
    private fun tap(view: View) {
        Thread.sleep(700)
        // The condition holds from the start, so the call serves for its idling and does not wait
        // on any state.
        idleUntil { true }
        view.isPressed = true
        view.performClick()
        view.isPressed = false
        // Idles again after the click, so whatever the click posted has run before the next step
        // reads the screen.
        idleUntil { true }
    }

    /**
     * With visibleOnly = false, the lookup also finds text the sheet has not yet laid out as
     * shown; the `!!` fails fast if the text is absent.
     */
    private fun tapText(root: View, text: String) = tap(clickable(withText(root, text, visibleOnly = false)!!))
}
