/*
 * Registers a seller over HTTP and adds one product and one draft. It then opens the group buy
 * product picker in IntentActivity and waits for its first row to bind. The adapter must hold
 * exactly one row, and that row must show the product's name, not the draft's.
 */
package com.dalvivo.seller.module.groupbuy.selection

import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Creating a group buy starts with picking products: the picker lists the seller's own products from the server, not its drafts.
 */
@RunWith(RobolectricTestRunner::class)
class SelectionProductGroupBuyTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePickerListsTheSellersProducts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // The register reply is the token itself, read as a string.
        val seller = call("POST", "api/v2/auth/register", null, """{"email":"gbp${System.nanoTime()}@example.test","password":"secret-1"}""").asString
        call("POST", "api/v1/mobile/products", seller, """{"name":"Wool scarf","quantity":7,"price":90000}""")
        // The draft is made through create-draft and must not reach the picker.
        call("POST", "api/v1/mobile/products/create-draft", seller, """{"name":"Draft scarf","quantity":7,"price":90000}""")
        UserPref(app).saveToken(seller)

        val intent = IntentActivity.getIntent(app, SelectionProductGroupBuyFragment::class.java)
        val activity = Robolectric.buildActivity(IntentActivity::class.java, intent).setup().get()
        // Looked up on each call, so the wait sees the list as soon as it is laid out.
        val list = { activity.findViewById<RecyclerView>(R.id.rvProducts) }
        idleUntil { list().findViewHolderForAdapterPosition(0) != null }

        // Exactly one row means the draft was left out.
        assertEquals(1, list().adapter!!.itemCount)
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Wool scarf", row.findViewById<TextView>(R.id.tvProductName).text.toString())
    }
}
