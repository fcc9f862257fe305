/*
 * Walks the whole creation flow across screens that Robolectric does not launch by itself: next()
 * builds each one from the intent its caller started and records that intent's request code.
 * returnResult() sends a finished screen's result back to its caller under that code, so next()
 * must have built a screen before returnResult() is called from it. The shadow registered on the
 * class parcels every started intent, as a device does. After saving, the server is checked for
 * the product, quantity and group size, and for the group price a buyer sees. The list then opens
 * the new entry and deletes it.
 */
package com.dalvivo.seller.module.groupbuy.create

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.groupbuy.GroupBuyShopActivity
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowDialog

/**
 * A group buy made on the form (name first refused as missing, product picked through the picker and its quantity
 * screen, start a year ahead), started from the list, is kept on the server and gives its product the group buy that buyers read, at its
 * group's price; the list shows it upcoming at once, opens it, and deletes it, which takes it off its product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CreateGroupBuyTest.ParcellingInstrumentation::class])
class CreateGroupBuyTest {

    /** Parcels each Intent when an activity is started, as a phone does: models changed afterwards stay out of it. */
    @Implements(Instrumentation::class)
    class ParcellingInstrumentation : ShadowInstrumentation() {
        /**
         * Replaces the intent with its parcelled form and passes every other argument to
         * ShadowInstrumentation unchanged.
         */
        @Implementation
        override fun execStartActivity(who: Context, thread: IBinder?, token: IBinder?, target: Activity?, intent: Intent, requestCode: Int, options: Bundle?):
            Instrumentation.ActivityResult? = super.execStartActivity(who, thread, token, target, parcelled(intent), requestCode, options)
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGroupBuyIsMadeWithAPickedProductThenOpenedAndDeletedFromTheList() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("gbc")
        // Ten in stock at 250000; the buyer's group price checked below is this price less the
        // discount.
        val productId = call("POST", "api/v1/mobile/products", seller, """{"name":"Linen dress","quantity_ware_house":10,"price":250000}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(seller)

        val list = Robolectric.buildActivity(GroupBuyShopActivity::class.java).setup().get()
        // Each call idles first, then returns the first row or null, so it serves both as a wait
        // step and as a check.
        val row = { idle(); list.findViewById<RecyclerView>(R.id.rvGroupBuyPromotions).findViewHolderForAdapterPosition(0)?.itemView }
        // A freshly registered seller starts with no group buys.
        assertEquals(null, row())
        list.findViewById<View>(R.id.viewCreatePromotion).performClick(); idle()
        // The form is the screen most recently started from the list for a result.
        val form = next(list)
        idle(); form.findViewById<View>(R.id.viewSave).performClick(); idle()
        assertEquals(app.getString(R.string.please_add_name_promotion), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        form.findViewById<EditText>(R.id.etNamePromotion).setText("Winter linen group")
        // Both date fields open a picker sheet that must be confirmed; only the start has its year
        // moved.
        for (field in listOf(R.id.tvTimeStartPromotion, R.id.tvTimeEndPromotion)) {
            form.findViewById<View>(field).performClick(); idle()
            // The sheet is taken as the last child fragment of the form's CreateGroupBuyFragment,
            // and its dialog holds the picker.
            val sheet = (form.supportFragmentManager.fragments.filterIsInstance<CreateGroupBuyFragment>()[0].childFragmentManager.fragments.last() as DialogFragment).dialog!!
            // The date picker's first child is used as the year wheel.
            val year = sheet.findViewById<SingleDateAndTimePicker>(R.id.datePicker).getChildAt(0) as NumberPicker
            // The hidden setValueInternal is called reflectively with notify set to true, so the
            // wheel moves one year ahead and its change listener fires as it would on a scroll.
            if (field == R.id.tvTimeStartPromotion) NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(year, year.value + 1, true)
            sheet.findViewById<View>(R.id.tvConfirm).performClick(); idle()
        }

        form.findViewById<View>(R.id.tvAddProduct).performClick(); idle()
        val picker = next(form)
        // until polls for the first product row; tapping it opens the quantity screen.
        until { picker.findViewById<RecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(0) }.itemView.performClick(); idle()
        val quantity = next(picker)
        quantity.findViewById<EditText>(R.id.etInputQuantity).setText("4")
        quantity.findViewById<View>(R.id.viewSave).performClick(); idle()
        // The quantity screen's result goes back to the picker, and after Add the picker's result
        // goes back to the form.
        returnResult(quantity, picker)
        picker.findViewById<View>(R.id.tvAdd).performClick(); idle()
        returnResult(picker, form)
        assertEquals("Linen dress", form.findViewById<TextView>(R.id.tvProductName).text.toString())
        form.findViewById<EditText>(R.id.etGroupBuyDiscount).setText("30000")
        // etGroupMembers is set through TextView; the server check below expects 3 members.
        form.findViewById<TextView>(R.id.etGroupMembers).text = "3"
        form.findViewById<View>(R.id.viewSave).performClick(); idle()
        // The success dialog is read only once it is showing, and it stays open for the Submit
        // click further down.
        assertEquals(app.getString(R.string.add_group_buy_success), until { ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvContent) }.text.toString())
        val kept = call("GET", "api/v1/mobile/group-buy/list-group-buy?type=INCOMING&page=1&limit=10", seller, null).asJsonArray.single().asJsonObject
        val product = kept["products"].asJsonArray.single().asJsonObject
        assertEquals(listOf(productId, "4", "3"), listOf(product["_id"].asString, product["quantity"].asString,
            product["groups"].asJsonArray.single().asJsonObject["number_of_member"].asString))
        // A second, freshly registered account reads the product as a buyer would.
        val group = call("GET", "api/v1/mobile/product-explores/$productId", register("gbb"), null).asJsonObject["group_buy"].asJsonObject["groups"].asJsonArray.single().asJsonObject
        assertEquals(listOf("3", "220000"), listOf(group["number_of_member"].asString, group["group_buy_price"].asString)) // buyers see it at 250,000 less 30,000

        // Submit on the success dialog must leave the form with RESULT_OK, which returnResult
        // asserts.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSubmit).performClick(); idle()
        returnResult(form, list) // the list, open all along, shows the new group buy at once
        assertEquals("Winter linen group", until { row() }.findViewById<TextView>(R.id.tvNamePromotion).text.toString())
        // tvDescription must not be shown once a row exists.
        assertEquals(false, list.findViewById<View>(R.id.tvDescription).isShown)
        row()!!.findViewById<View>(R.id.tvAction1).performClick(); idle()
        // Waits until the detail screen's product name view exists before its fields are read.
        val detail = next(list); until { detail.findViewById<TextView>(R.id.tvProductName) }
        assertEquals(listOf("Winter linen group", "Linen dress"), listOf(detail.findViewById<EditText>(R.id.etNamePromotion).text.toString(),
            detail.findViewById<TextView>(R.id.tvProductName).text.toString()))
        row()!!.findViewById<View>(R.id.tvAction2).performClick(); idle()
        // until needs a non-null value, so true.takeIf turns "the row is gone" into something it
        // can poll for.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPositive).performClick(); until { true.takeIf { row() == null } }
        assertEquals(0, call("GET", "api/v1/mobile/group-buy/list-group-buy?type=INCOMING&page=1&limit=10", seller, null).asJsonArray.size())
        // After the delete the product's reply has no group_buy key, which reads as null.
        assertEquals(null, call("GET", "api/v1/mobile/products/$productId", seller, null).asJsonObject["group_buy"])
        assertEquals(null, row())
    }

    /**
     * Request code of each screen built by next(), so returnResult can deliver under the code its
     * caller registered.
     */
    private val requestCodes = mutableMapOf<Activity, Int>()

    /**
     * Drains every intent started for a result and keeps the last one; for example, if two were
     * started, only the second is built. last() throws if none was started.
     */
    private fun next(from: Activity) = generateSequence { shadowOf(from).nextStartedActivityForResult }.last().let {
        // Every screen is built as IntentActivity, whatever class the intent names.
        Robolectric.buildActivity(IntentActivity::class.java, it.intent).setup().get().also { next -> requestCodes[next] = it.requestCode; idle() }
    }

    /**
     * Asserts that the finished screen set RESULT_OK, then dispatches its parcelled result intent
     * to the caller's registry; a screen not built by next() fails on !!.
     */
    private fun returnResult(from: Activity, to: androidx.activity.ComponentActivity) {
        assertEquals(Activity.RESULT_OK, shadowOf(from).resultCode)
        to.activityResultRegistry.dispatchResult(requestCodes[from]!!, Activity.RESULT_OK, parcelled(shadowOf(from).resultIntent)); idle()
    }

    /**
     * Twenty rounds of idling the main looper, each followed by a 50 ms sleep, give about one
     * second for network replies to post back.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /**
     * Polls up to 200 idle() rounds for a non-null value; if none appears, the final found()!!
     * throws.
     */
    private fun <T> until(found: () -> T?): T = (1..200).firstNotNullOfOrNull { idle(); found() } ?: found()!!

    companion object {
        /**
         * Writes the intent into a Parcel, reads it back, recycles the Parcel and sets the test's
         * class loader so extras of app classes can be read.
         */
        fun parcelled(intent: Intent): Intent = Parcel.obtain().run {
            intent.writeToParcel(this, 0); setDataPosition(0)
            Intent.CREATOR.createFromParcel(this).also { recycle(); it.setExtrasClassLoader(CreateGroupBuyTest::class.java.classLoader) }
        }
    }
}
