/*
 * Adds an address through the add-address link, against the live server. A new buyer is registered
 * with the shared test helpers, three linked places are created with a suffix unique to the run,
 * and the buyer's token is stored. The router's started intent opens the form, and the district
 * field is tapped first to check the dialog that asks for a city. The pick helper then fills city,
 * district and ward in turn by running each list screen, tapping the named row and relaying its
 * result to the form. After confirming, the test polls the address list and checks the default
 * address the server returns.
 */
package com.dalvivo.ecommerce.module.address

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.deeplink.DeepLinkActivity
import com.dalvivo.ecommerce.module.base.IntentActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A new address through the add-address link: asking for a district before a city only asks for
 * the city; the city, district and ward are picked from the server's lists, and the saved address
 * is the buyer's default one.
 */
@RunWith(RobolectricTestRunner::class)
class AddAddressTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anAddressWithPlacesPickedFromTheListsIsSavedAsTheDefault() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("buyer")
        // A suffix under 100000 taken from nanoTime gives this run's city a name of its own, so
        // its row can be found among places left by earlier runs.
        val n = System.nanoTime() % 100000
        call("POST", "api/v1/mobile/locations", buyer, """{"Id":"s$n","Name":"Hue $n"}""")
        // The district is linked to the city by state_id, and the ward to the district by
        // district_id.
        call("POST", "api/v1/mobile/locations", buyer, """{"Id":"d$n","Name":"Phu Hoi","state_id":"s$n"}""")
        call("POST", "api/v1/mobile/locations", buyer, """{"Id":"w$n","Name":"Vinh Ninh","district_id":"d$n"}""")
        // Stored after the setup calls, which pass the token themselves, and before any screen
        // reads it.
        UserPref(app).saveToken(buyer)

        val router = Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://add_address"))).setup().get()
        // The router's started intent builds the form as it is, so the test covers the intent the
        // link produces.
        val form = Robolectric.buildActivity(AddAddressActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        idleUntil { form.findViewById<View>(R.id.etName) != null }
        form.findViewById<EditText>(R.id.etName).setText("Mai")
        form.findViewById<EditText>(R.id.etPhone).setText("0901000004")
        form.findViewById<EditText>(R.id.etStreet).setText("9 Le Loi")
        form.findViewById<View>(R.id.tvDistrict).performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        // With no city chosen yet, the district tap shows the please-select-state text instead of
        // a list.
        assertTrue(form.getString(R.string.please_select_state) in texts(ShadowDialog.getLatestDialog().window!!.decorView))

        // City, district and ward are picked in this order, each after the one its list is linked
        // to.
        pick(form, R.id.tvState, "Hue $n")
        pick(form, R.id.tvDistrict, "Phu Hoi")
        pick(form, R.id.tvWards, "Vinh Ninh")
        form.findViewById<View>(R.id.viewConfirm).performClick()
        // Polls the server until an address exists; each check of the condition is a blocking HTTP
        // call.
        idleUntil { call("GET", "api/v1/mobile/addresses", buyer, null).asJsonArray.size() > 0 }

        // The buyer's only address is expected to be the one reported as address_default.
        val saved = call("GET", "api/v1/mobile/addresses/check-address", buyer, null).asJsonObject["address_default"].asJsonObject
        assertEquals("Mai", saved["name"].asString)
        assertEquals("Hue $n", saved["state"].asJsonObject["Name"].asString)
        assertEquals("Phu Hoi", saved["district"].asJsonObject["Name"].asString)
        assertEquals("Vinh Ninh", saved["ward"].asJsonObject["Name"].asString)
    }

    /** Opens a place list from the form, taps the place named and hands the pick back to the form. */
    private fun pick(form: Activity, opener: Int, name: String) {
        Thread.sleep(700) // the form's buttons take taps again after their delay
        // A single looper step runs work the form has posted during the delay.
        idleUntil { true }
        form.findViewById<View>(opener).performClick()
        // The started intent is kept to serve as the request when the result is relayed.
        val started = shadowOf(form).nextStartedActivity
        val list = Robolectric.buildActivity(IntentActivity::class.java, started).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rvAddress)
        // Waits for the server's list to arrive and bind a row showing the name.
        idleUntil { name in texts(rv) }
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in texts(it) }.performClick()
        // Relays the list's result code and intent to the form, as the framework would when the
        // list finishes.
        shadowOf(form).receiveResult(started, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        // Returns once the form shows the picked name, so the next pick starts from the updated
        // form.
        idleUntil { name in texts(form.window.decorView) }
    }
}
