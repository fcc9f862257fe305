/*
 * Covers the seller's pickup-address screen in two ways. The first test uses the commerce server
 * through the shared call helper. It registers a seller and saves two addresses from one template.
 * It checks with status that no default pickup address exists yet, then picks and confirms a row
 * in SettingPickupAddressFragment and reads the default back. The second test runs
 * SelectionAddressPickupAdapter alone in a bare Activity and checks that a row rebound to an
 * invalid address reports no pick when clicked.
 */
package com.dalvivo.seller.module.address.pickup

import android.app.Activity
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.order.pickup.SelectionAddressPickupAdapter
import com.dalvivo.seller.pojo.model.Address
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The seller's pickup address screen lists the addresses kept; confirming one there makes it the shop's pickup
 * address on the server.
 */
@RunWith(RobolectricTestRunner::class)
class SettingPickupAddressTest {

    private val app = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.bidu_commerce_end_point)

    @Test
    fun confirmingAnAddressMakesItThePickupAddress() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = call("POST", "api/v2/auth/register", null, """{"email":"pa${System.nanoTime()}@example.test","password":"secret-1"}""").asString
        // %s is the only placeholder; it is filled with the street, so the two addresses differ
        // only there.
        val place = """{"name":"Lan","phone":"0901234567","street":"%s","state":{"_id":"s1","name":"Ha Noi"},"district":{"_id":"d1","name":"Ba Dinh"},"ward":{"_id":"w1","name":"Kim Ma"}}"""
        call("POST", "api/v1/mobile/addresses", seller, place.format("1 Kim Ma"))
        val second = call("POST", "api/v1/mobile/addresses", seller, place.format("9 Lieu Giai")).asJsonObject["_id"].asString
        UserPref(app).saveToken(seller)
        // A 404 shows there is no default pickup address yet, so the read at the end proves that
        // the confirm set one.
        assertEquals(404, status("api/v1/mobile/addresses/seller/pick-address-default", seller))

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, SettingPickupAddressFragment::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvAddress)
        // Waits for at least three items and for row 0 to be laid out, so its view holder can be
        // clicked.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 3 && list.findViewHolderForAdapterPosition(0) != null }
        // Newest first: the second address kept is the first row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        activity.findViewById<View>(R.id.viewConfirm).performClick()
        // The screen finishes after a successful confirm, and only then is the server queried.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val pick = call("GET", "api/v1/mobile/addresses/seller/pick-address-default", seller, null).asJsonObject
        // The server's default must be the second address saved, matched by both id and street.
        assertEquals(second, pick["_id"].asString)
        assertEquals("9 Lieu Giai", pick["street"].asString)
    }

    @Test
    fun anUnsupportedRowDoesNotPickTheAddressItsRowShowedBefore() {
        val picked = mutableListOf<String?>()
        // The second callback receives the clicked row and records its address id, so an empty
        // list means no pick was reported.
        val adapter = SelectionAddressPickupAdapter({}, { picked.add(it.address.id) }, {})
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Wraps an Address with the given id and validity in the adapter's row type.
        fun row(id: String, valid: Boolean) = AddressModel(Address(id = id, name = "Lan").apply { isValid = valid })
        adapter.updateAdapter(listOf(row("a", true)))
        idle()
        // Listed again, as on return from the address book: the same row now holds an address the order cannot use.
        adapter.updateAdapter(listOf(row("b", false)))
        idle()
        // The same position is clicked, which now holds the invalid address b.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Neither a nor b may be reported.
        assertEquals(emptyList<String?>(), picked)
    }

    /**
     * With a condition that is never true, the wait runs for the whole 300 given.
     */
    private fun idle() = idleUntil(300) { false }

    /**
     * Returns only the HTTP status code, for checks where the body does not matter, such as the
     * 404 before any pick.
     */
    private fun status(path: String, token: String): Int =
        OkHttpClient().newCall(Request.Builder().url(baseUrl + path).header("Authorization", "Bidu $token").build()).execute().code
}
