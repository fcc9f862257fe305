/*
 * Edits a buyer's address through the selection list and the edit form, both hosted in
 * IntentActivity, against the live server. The first test creates two addresses for a newly
 * registered buyer, finds the second by its name-and-phone row and opens its editor. It checks
 * that an empty receiver name is refused with a dialog, then saves a new name and street with the
 * default switch toggled. It polls check-address until the second address is the default, and
 * confirms the first lost its flag. The second test changes a field and presses back, expecting a
 * warning about losing the edits while the form stays open. Each intent handed from list to form
 * goes through a Parcel first.
 */
package com.dalvivo.ecommerce.module.address

import android.os.Parcel
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the delivery address list the buyer edits the second address: saving without a receiver
 * only asks for one; with a new receiver and street and "default" on, the address is saved and
 * becomes the buyer's default instead of the first.
 */
@RunWith(RobolectricTestRunner::class)
class EditAddressDefaultTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anEditedAddressSetAsDefaultReplacesTheDefault() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("buyer")
        // A shared JSON fragment without braces, spliced into both address bodies so that both get
        // the same place.
        val place = """"state":{"Id":"1","Name":"Ha Noi"},"district":{"Id":"102","Name":"Hoan Kiem"},"ward":{"Id":"10201","Name":"Hang Bac"}"""
        // Each POST returns the created address, and its _id is kept to identify that address
        // later.
        val first = call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Lan","phone":"0901000003","street":"5 Hang Bac",$place}""").asJsonObject["_id"].asString
        val second = call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Mai","phone":"0901000004","street":"9 Le Loi",$place}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(buyer)

        val picker = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, SelectionAddressFragment::class.java)).setup().get()
        val rows = picker.findViewById<RecyclerView>(R.id.rvAddress)
        // Waits until a laid-out row shows the receiver's name and phone joined by a dash, the
        // form the list uses for each row.
        idleUntil { (0 until rows.childCount).any { "Mai - 0901000004" in texts(rows.getChildAt(it)) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Mai - 0901000004" in texts(it) }
            .findViewById<View>(R.id.ivEdit).performClick()
        // parcelled gives the form only what survives being written to a Parcel, as a hand-over
        // between activities would.
        val form = Robolectric.buildActivity(IntentActivity::class.java, parcelled(shadowOf(picker).nextStartedActivity)).setup().get()
        // The form is ready once the name field holds the stored receiver.
        idleUntil { form.findViewById<EditText>(R.id.etName)?.text.toString() == "Mai" }

        form.findViewById<EditText>(R.id.etName).setText("")
        form.findViewById<View>(R.id.viewConfirm).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The please-select-receiver text shows that an empty name is refused before anything is
        // saved.
        assertTrue(form.getString(R.string.please_select_receiver) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()

        form.findViewById<EditText>(R.id.etName).setText("Mai Anh")
        form.findViewById<EditText>(R.id.etStreet).setText("12 Trang Tien")
        // Toggles the default switch; the checks below expect this address to be the default after
        // saving.
        form.findViewById<View>(R.id.swDefault).performClick()
        Thread.sleep(700) // the form's buttons take taps again after their delay
        // A single looper step runs work the form has posted during the delay.
        idleUntil { true }
        form.findViewById<View>(R.id.viewConfirm).performClick()
        // Polls until the server reports the second address as the default; on timeout the
        // assertions below fail instead.
        idleUntil { call("GET", "api/v1/mobile/addresses/check-address", buyer, null).asJsonObject["address_default"].asJsonObject["_id"].asString == second }

        val saved = call("GET", "api/v1/mobile/addresses/check-address", buyer, null).asJsonObject["address_default"].asJsonObject
        assertEquals(second, saved["_id"].asString)
        assertEquals("Mai Anh", saved["name"].asString)
        assertEquals("12 Trang Tien", saved["street"].asString)
        assertEquals("Ha Noi", saved["state"].asJsonObject["Name"].asString)
        // The first address, found by its _id, must have lost its flag, so the two addresses are
        // not both default.
        val old = call("GET", "api/v1/mobile/addresses", buyer, null).asJsonArray.first { it.asJsonObject["_id"].asString == first }
        assertEquals(false, old.asJsonObject["is_default"].asBoolean)
    }

    @Test
    fun backFromAnEditedFieldAsksBeforeTheEditsAreLost() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val buyer = register("buyer")
        // This address has only a state, with no district or ward.
        call("POST", "api/v1/mobile/addresses", buyer, """{"name":"Mai","phone":"0901000004","street":"9 Le Loi","state":{"Id":"1","Name":"Ha Noi"}}""")
        UserPref(app).saveToken(buyer)
        val picker = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, SelectionAddressFragment::class.java)).setup().get()
        val rows = picker.findViewById<RecyclerView>(R.id.rvAddress)
        // With a single address, the first row is the one to edit.
        idleUntil { rows.childCount > 0 && "Mai - 0901000004" in texts(rows.getChildAt(0)) }
        rows.getChildAt(0).findViewById<View>(R.id.ivEdit).performClick()
        val form = Robolectric.buildActivity(IntentActivity::class.java, parcelled(shadowOf(picker).nextStartedActivity)).setup().get()
        idleUntil { form.findViewById<EditText>(R.id.etName)?.text.toString() == "Mai" }

        val name = form.findViewById<EditText>(R.id.etName)
        // The field is focused and then changed, matching an edit still in progress when back is
        // pressed.
        name.requestFocus()
        name.setText("Mai Anh")
        // A full back press is sent as a down event followed by an up event, both dispatched
        // through the activity.
        form.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        form.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Waits up to 5 seconds for the warning dialog.
        idleUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(form.getString(R.string.edit_doesnt_save_mes) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // The form stays open while the warning shows.
        assertFalse(form.isFinishing)
    }

    /** The intent as a phone hands it over: its extras written and read back. */
    private fun parcelled(intent: Intent): Intent {
        // Writes the intent into a fresh Parcel and reads a new Intent back from it, so the extras
        // the form gets are rebuilt from their written form; the parcel is recycled afterwards.
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds to the start; otherwise reading would begin past the written data.
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }
}
