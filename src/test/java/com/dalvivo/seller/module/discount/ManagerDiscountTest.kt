/*
 * Creates two vouchers over HTTP, one for another seller and one for the logged-in seller, both
 * starting a day ahead. It then checks that the manager's list shows only the seller's voucher,
 * with its start in the screen's own date format. Next it opens Change on that row, renames the
 * voucher in the form, saves, and rebuilds the manager to confirm a single renamed entry with the
 * same start. Dates are sent in GMT as yyyy-MM-dd HH:mm but compared as dd-MM-yyyy HH:mm in the
 * default zone, so the screens must convert between the two.
 */
package com.dalvivo.seller.module.discount

import android.content.Intent
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.discount.create.CreateDiscountActivity
import com.dalvivo.texts
import com.dalvivo.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The shop's discount manager: its upcoming tab lists the seller's own voucher (not another shop's) with its dates,
 * and a title changed through Change is kept with those dates.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerDiscountTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anUpcomingVoucherIsListedAndItsEditKeepsItsDates() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Dates sent to the server are written in GMT; the expected screen text is formatted later
        // from the same instant in the default zone.
        val sent = SimpleDateFormat("yyyy-MM-dd HH:mm").apply { timeZone = TimeZone.getTimeZone("GMT") }
        // Rounds now down to a whole minute, because neither format carries seconds, then adds one
        // day; for example, 12:34:56 today becomes 12:34:00 tomorrow.
        val start = Date(System.currentTimeMillis() / 60_000 * 60_000 + 86_400_000)
        // The end falls one day after the start, so the voucher has not begun when the list loads.
        val end = Date(start.time + 86_400_000)
        fun voucher(token: String, name: String, code: String) = call("POST", "api/v1/mobile/vouchers", token,
            """{"name":"$name","code":"$code","target":"shop","start_time":"${sent.format(start)}","end_time":"${sent.format(end)}",
            "save_quantity":10,"use_quantity":1,"type":"money","value":5000,"max_budget":100000,"min_order_value":50000}""")
        // The other seller's voucher exists so the list can be checked for showing only the
        // logged-in seller's own vouchers.
        voucher(register("other-shop"), "Other shop sale", "OTHER5")
        val token = register("seller")
        voucher(token, "Spring sale", "SPRING5")
        UserPref(app).saveToken(token)

        val shown = SimpleDateFormat("dd-MM-yyyy HH:mm").format(start)
        var manager = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerDiscountFragment::class.java)).setup().get()
        var root = manager.window.decorView
        idleUntil { withText(root, "Spring sale") != null }
        assertTrue(texts(root).contains(shown))
        assertFalse(texts(root).contains("Other shop sale"))

        var row = withText(root, "Spring sale")!!
        // Climbs from the title's view to the ancestor directly under the RecyclerView, which is
        // the row holding the Change button.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.btChange).performClick()
        val started = shadowOf(manager).nextStartedActivity
        // Writes the started intent into a Parcel and reads it back, so the form receives its
        // extras the way a launch on a device delivers them.
        val parcel = Parcel.obtain().apply { started.writeToParcel(this, 0); setDataPosition(0) }
        val edit = Robolectric.buildActivity(CreateDiscountActivity::class.java, Intent.CREATOR.createFromParcel(parcel)).setup().get()
        idleUntil { edit.findViewById<EditText>(R.id.etTitle)?.text.toString() == "Spring sale" }
        edit.findViewById<EditText>(R.id.etTitle).setText("Spring sale 2")
        clickable(edit.findViewById(R.id.tvSave)).performClick()
        // The form finishing itself after the save is the only success signal taken from the
        // screen.
        idleUntil { edit.isFinishing }
        assertTrue(edit.isFinishing)

        // A fresh manager is built instead of reusing the old one, so its list reflects the server
        // after the edit.
        manager = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerDiscountFragment::class.java)).setup().get()
        root = manager.window.decorView
        idleUntil { withText(root, "Spring sale 2") != null }
        // Exactly one title starting with "Spring sale" must remain: the old title is gone and no
        // duplicate was added.
        assertEquals(listOf("Spring sale 2"), texts(root).filter { it.startsWith("Spring sale") })
        assertTrue(texts(root).contains(shown))
    }
}
