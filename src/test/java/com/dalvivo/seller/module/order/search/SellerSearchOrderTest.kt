/*
 * Drives order search and the prepare flow. The first two tests build OrderManagerSellerActivity,
 * tap its search icon, build the started intent as a second OrderManagerSellerActivity, type a
 * number and press Enter. The first follows the found row to OrderDetailFragment and its Preparing
 * order to PreparingOrderFragment, checking each by the KEY_CLAZZ extra, then backs out of the
 * search. The second enters two numbers in quick succession and expects only the second's order.
 * The third opens PreparingOrderFragment directly, with a default pickup address on the server,
 * and follows confirm through the success dialog.
 */
package com.dalvivo.seller.module.order.search

import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.address.pickup.ShippingInfoFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.detail.OrderDetailFragment
import com.dalvivo.seller.module.order.manager.OrderManagerSellerActivity
import com.dalvivo.seller.module.order.manager.SellerOrderManagerFragment
import com.dalvivo.seller.module.order.preparing.PreparingOrderFragment
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A seller searches the orders by number from the order list and taps the found row: its detail
 * opens, its "Preparing order" opens the prepare screen, and the search's Back leaves the list.
 * The prepare screen's confirm opens the shipping screen only once the order is prepared.
 */
@RunWith(RobolectricTestRunner::class)
class SellerSearchOrderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aFoundOrderOpensItsDetailWhosePreparingOpensThePrepareScreen() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val buyer = register("buyer")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""")
        // nanoTime modulo 100000 gives a run-specific number such as "S89012", so the search finds
        // only this test's order.
        val number = "S${System.nanoTime() % 100000}"
        call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"$number","shop":{"_id":"${shop.asJsonObject["_id"].asString}"},"shipping_status":"wait_to_pick",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""")
        UserPref(app).saveToken(seller)

        val list = Robolectric.buildActivity(OrderManagerSellerActivity::class.java).setup().get()
        idleUntil { list.findViewById<View>(R.id.ivSearch) != null }
        list.findViewById<View>(R.id.ivSearch).performClick()
        // The search screen is the same activity class started by the icon; building it from
        // nextStartedActivity passes along the extras the icon set.
        val search = Robolectric.buildActivity(OrderManagerSellerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val field = search.findViewById<EditText>(R.id.etKeywordSearch)
        field.setText(number)
        // Only the ACTION_DOWN of Enter is sent, and it is what starts the search here.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        idleUntil { withText(search.window.decorView, "#$number") != null }
        // The click goes to the view that clickable returns for the row's "#" number text.
        clickable(withText(search.window.decorView, "#$number")!!).performClick()
        idleUntil { shadowOf(search).peekNextStartedActivity() != null }

        val opened = shadowOf(search).nextStartedActivity
        // IntentActivity shows the fragment named in KEY_CLAZZ, so comparing that extra with the
        // class name tells which screen the tap asked for.
        assertEquals(OrderDetailFragment::class.java.name, opened.getStringExtra(IntentActivity.KEY_CLAZZ))
        val detail = Robolectric.buildActivity(IntentActivity::class.java, opened).setup().get()
        val main = detail.findViewById<TextView>(R.id.tvMainAction)
        // For a wait_to_pick order, the main action is expected to read Preparing order once the
        // detail has loaded.
        idleUntil { main.visibility == View.VISIBLE && main.text == app.getString(R.string.preparing_order) }
        clickable(main).performClick()
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        // The prepare screen is checked only by name here; the third test builds it.
        assertEquals(PreparingOrderFragment::class.java.name, shadowOf(detail).nextStartedActivity.getStringExtra(IntentActivity.KEY_CLAZZ))

        // Back must finish the search activity alone, leaving the list with its
        // SellerOrderManagerFragment.
        search.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(search.isFinishing && !list.isFinishing)
        assertTrue(list.supportFragmentManager.fragments.any { it is SellerOrderManagerFragment })
    }

    @Test
    fun aSecondNumberEnteredWhileTheFirstSearchRunsShowsItsOrder() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val buyer = register("buyer")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""")
        val first = "F${System.nanoTime() % 100000}"
        // Two reads in a row usually give different digits, such as F89012 then G89340, and the
        // different letters keep the numbers apart even when the digits match.
        val second = "G${System.nanoTime() % 100000}"
        for (number in listOf(first, second)) call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"$number","shop":{"_id":"${shop.asJsonObject["_id"].asString}"},"shipping_status":"wait_to_pick",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""")
        UserPref(app).saveToken(seller)

        val list = Robolectric.buildActivity(OrderManagerSellerActivity::class.java).setup().get()
        idleUntil { list.findViewById<View>(R.id.ivSearch) != null }
        list.findViewById<View>(R.id.ivSearch).performClick()
        val search = Robolectric.buildActivity(OrderManagerSellerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val field = search.findViewById<EditText>(R.id.etKeywordSearch)
        field.setText(first)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // The second Enter follows the first with no idling in between, so the first search is
        // still running.
        field.setText(second)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // This wait is given 10_000, since two searches may both have to return.
        idleUntil(10_000) { withText(search.window.decorView, "#$second") != null }

        assertNotNull(withText(search.window.decorView, "#$second"))
        // A late first result must neither replace nor join the second one.
        assertNull(withText(search.window.decorView, "#$first"))
    }

    @Test
    fun thePrepareScreenOpensTheShippingScreenOnlyAfterItsSuccess() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val buyer = register("buyer")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Test Shop"}""")
        // The default pickup address is what viewAddressDefault shows, and the wait below needs it
        // visible before confirm.
        call("POST", "api/v1/mobile/addresses", seller, """{"name":"Lan","phone":"0901234567","street":"1 Kim Ma","pick_address_default":true}""")
        val order = call("POST", "api/v1/mobile/orders", buyer,
            """{"order_number":"P${System.nanoTime() % 100000}","shop":{"_id":"${shop.asJsonObject["_id"].asString}"},"shipping_status":"wait_to_pick",
               "order_items":[{"_id":"i1","quantity":1,"sale_price":100000,"product":{"_id":"p1","name":"Tee"}}]}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(seller)

        val prepare = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, PreparingOrderFragment::class.java,
            Bundle().apply { putString(PreparingOrderFragment.EXTRA_ORDER_ID, order) })).setup().get()
        idleUntil { prepare.findViewById<View>(R.id.viewAddressDefault)?.visibility == View.VISIBLE }
        prepare.findViewById<View>(R.id.tvConfirm).performClick()
        // Nothing opens while the request runs: the shipping screen follows the success message's Ok.
        assertNull(shadowOf(prepare).peekNextStartedActivity())
        // The success message is recognised by its tvSubmit button. The nullable lookup lets the
        // wait return false until the message exists.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView?>(R.id.tvSubmit) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick()
        // Only after that Ok is the shipping screen started, and the prepare screen finishes so
        // that Back does not return to it.
        assertEquals(ShippingInfoFragment::class.java.name, shadowOf(prepare).nextStartedActivity.getStringExtra(IntentActivity.KEY_CLAZZ))
        assertTrue(prepare.isFinishing)
    }
}
