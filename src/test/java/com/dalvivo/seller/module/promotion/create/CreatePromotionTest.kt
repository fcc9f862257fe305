/*
 * Exercises the promotion form in IntentActivity in three tests: creating a promotion through the
 * form and its product picker, saving an existing promotion loaded by id, and recreating the form
 * while the time sheet is open. The picker is a separate activity built from the form's recorded
 * intent, and its result is handed back through the form's activityResultRegistry. All waiting
 * goes through idle, which pumps the main looper with short sleeps, and until, which repeats idle
 * until a lookup returns a value.
 */
package com.dalvivo.seller.module.promotion.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.common.widgets.DateTimePickerBottomSheetFragment
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.promotion.manager.PromotionManagerActivity
import com.dalvivo.seller.module.promotion.manager.PromotionManagerPagerAdapter.TabType
import com.dalvivo.seller.module.promotion.manager.PromotionsFragment
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Instant

/**
 * The seller joins a promotion with a product: the form refuses it without products, takes one from the picker
 * (the plus tile opens it), and the promotion, starting a year ahead, is kept and listed as upcoming. The time sheet closes when
 * the form is recreated (turned).
 */
@RunWith(RobolectricTestRunner::class)
class CreatePromotionTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPromotionWithAPickedProductIsKeptAndListedAsUpcoming() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("pj")
        val productId = call("POST", "api/v1/mobile/products", seller, """{"name":"Linen dress","quantity":10,"price":250000}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(seller)

        val form = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CreatePromotionFragment::class.java)).setup().get()
        form.findViewById<EditText>(R.id.etNamePromotion).setText("Linen week")
        // Each time field opens a bottom sheet as a child fragment of CreatePromotionFragment; the
        // last child fragment is taken as that sheet.
        for (field in listOf(R.id.tvTimeStartPromotion, R.id.tvTimeEndPromotion)) {
            form.findViewById<View>(field).performClick(); idle()
            val sheet = (form.supportFragmentManager.fragments.filterIsInstance<CreatePromotionFragment>()[0].childFragmentManager.fragments.last() as DialogFragment).dialog!!
            val year = sheet.findViewById<SingleDateAndTimePicker>(R.id.datePicker).getChildAt(0) as NumberPicker
            // setValueInternal is called through reflection with notify true, so the picker's
            // change listeners fire as they would for a user scroll; moving both fields one year
            // on is what the later INCOMING query relies on.
            NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(year, year.value + 1, true)
            sheet.findViewById<View>(R.id.tvConfirm).performClick(); idle()
        }
        form.findViewById<EditText>(R.id.etDiscountPercent).setText("15")
        form.findViewById<EditText>(R.id.etOrderLimits).setText("2")
        form.findViewById<View>(R.id.viewSave).performClick(); idle()
        assertEquals(app.getString(R.string.please_add_products), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent).text.toString())
        // The refused dialog is kept so the later wait can skip it, since getLatestDialog would
        // still return it.
        val refused = ShadowDialog.getLatestDialog().apply { dismiss() }

        val products = form.findViewById<LinearLayout>(R.id.productsLinearLayout)
        // Child 0 of the products row is the plus tile, which launches the picker for a result.
        products.getChildAt(0).performClick(); idle()
        val launched = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(IntentActivity::class.java, parcelled(launched.intent)).setup().get()
        until { picker.findViewById<RecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(0) }.itemView.performClick(); idle()
        picker.findViewById<View>(R.id.tvAdd).performClick(); idle()
        // The form and the picker are built as unrelated activities, so the picker's result code
        // and intent are dispatched by hand under the recorded request code.
        form.activityResultRegistry.dispatchResult(launched.requestCode, shadowOf(picker).resultCode, parcelled(shadowOf(picker).resultIntent)); idle()
        assertEquals("Linen dress", products.getChildAt(0).findViewById<TextView>(R.id.tvProductName).text.toString())
        form.findViewById<View>(R.id.viewSave).performClick()
        assertEquals(app.getString(R.string.add_promotion_success), until { ShadowDialog.getLatestDialog().takeIf { it !== refused }?.findViewById<TextView>(R.id.tvContent) }.text.toString())
        // single() fails unless exactly one upcoming promotion exists, and that promotion must
        // carry the form's name and the seeded product.
        val kept = call("GET", "api/v1/mobile/promotions?filter_type=INCOMING", seller, null).asJsonArray.single().asJsonObject
        assertEquals(listOf("Linen week", productId), listOf(kept["name"].asString, kept["products"].asJsonArray.single().asJsonObject["_id"].asString))

        val list = Robolectric.buildActivity(PromotionManagerActivity::class.java).setup().get()
        // The pager holds PromotionsFragment pages; the one whose EXTRA_TAB_TYPE is TYPE_INCOMING
        // and that already has a view is searched for its first row.
        val row = until {
            list.supportFragmentManager.fragments.filterIsInstance<PromotionsFragment>()
                .firstOrNull { it.arguments?.getSerializable(PromotionsFragment.EXTRA_TAB_TYPE) == TabType.TYPE_INCOMING && it.view != null }
                ?.requireView()?.findViewById<RecyclerView>(R.id.rvPromotions)?.findViewHolderForAdapterPosition(0)
        }
        assertEquals("Linen week", row.itemView.findViewById<TextView>(R.id.tvNamePromotion).text.toString())
    }

    @Test
    fun aPromotionSavedToEndOn28December2026IsListedSo() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("pe")
        val productId = call("POST", "api/v1/mobile/products", seller, """{"name":"Wool scarf","quantity":10,"price":90000}""").asJsonObject["_id"].asString
        val id = call("POST", "api/v1/mobile/promotions", seller, """{"name":"Year end","start_time":"2026-12-01 10:00",
            "end_time":"2026-12-28 10:00","discount":10,"limit_quantity":2,"products":["$productId"]}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(seller)

        // Passing EXTRA_PROMOTION_ID makes the form load that promotion, so saving reports
        // update_promotion_success rather than the create message.
        val form = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CreatePromotionFragment::class.java,
            Bundle().apply { putString(CreatePromotionFragment.EXTRA_PROMOTION_ID, id) })).setup().get()
        // Saving waits until the loaded product row appears, that is, until the promotion's detail
        // has reached the form.
        until { form.findViewById<LinearLayout>(R.id.productsLinearLayout).getChildAt(0)?.findViewById<TextView>(R.id.tvProductName) }
        form.findViewById<View>(R.id.viewSave).performClick()
        assertEquals(app.getString(R.string.update_promotion_success), until { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvContent) }.text.toString())

        // The tab is TYPE_RUNNING while now is before the end instant and TYPE_EXPIRED after it;
        // EXTRA_TAB_POSITION takes the enum's ordinal as the page index.
        val tab = if (Instant.now() < Instant.parse("2026-12-28T10:00:00Z")) TabType.TYPE_RUNNING else TabType.TYPE_EXPIRED
        val list = Robolectric.buildActivity(PromotionManagerActivity::class.java, Intent(app, PromotionManagerActivity::class.java)
            .putExtra(PromotionManagerActivity.EXTRA_TAB_POSITION, tab.ordinal)).setup().get()
        val row = until {
            list.supportFragmentManager.fragments.filterIsInstance<PromotionsFragment>()
                .firstOrNull { it.arguments?.getSerializable(PromotionsFragment.EXTRA_TAB_TYPE) == tab && it.view != null }
                ?.requireView()?.findViewById<RecyclerView>(R.id.rvPromotions)?.findViewHolderForAdapterPosition(0)
        }
        val time = row.itemView.findViewById<TextView>(R.id.tvTimePromotion).text.toString()
        // The expected suffix reads the end time as UTC and renders it in the default zone with
        // the dd-MM-yyyy HH:mm pattern, e.g. 10:00 UTC shows as 17:00 under a UTC+7 zone; the
        // failure message is the whole shown text.
        assertTrue(time, time.endsWith(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm").withZone(java.time.ZoneId.systemDefault()).format(Instant.parse("2026-12-28T10:00:00Z"))))
    }

    @Test
    fun theTimeSheetClosesWhenTheFormIsRecreated() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        UserPref(app).saveToken(register("pt"))
        val form = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CreatePromotionFragment::class.java)).setup()
        // Re-reads form.get() on each call, so after recreate it looks at the new activity's
        // fragments and their child managers.
        fun sheets() = form.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DateTimePickerBottomSheetFragment>()
        form.get().findViewById<View>(R.id.tvTimeStartPromotion).performClick(); idle()
        assertEquals(1, sheets().size)

        // Turned (recreated): the time sheet, whose callbacks are gone, closes instead of crashing the form.
        form.recreate(); idle()
        assertEquals(emptyList<DateTimePickerBottomSheetFragment>(), sheets())
    }

    /**
     * Round-trips the intent through a Parcel: it writes the intent, rewinds to position 0 so the
     * read starts at the beginning, creates a new Intent and recycles the parcel. The extras class
     * loader is set to the test's loader so the copied extras can be unmarshalled.
     */
    private fun parcelled(intent: Intent): Intent = Parcel.obtain().run {
        intent.writeToParcel(this, 0); setDataPosition(0)
        Intent.CREATOR.createFromParcel(this).also { recycle(); it.setExtrasClassLoader(CreatePromotionTest::class.java.classLoader) }
    }

    /**
     * Twenty rounds of running the main looper, each followed by a 50 ms sleep, about one second
     * in all, so work finishing on other threads can post back and be run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    /**
     * Makes up to 200 idle rounds, roughly 200 seconds of sleeps, and returns the first non-null
     * lookup; if none appears, found is called once more and !! throws.
     */
    private fun <T> until(found: () -> T?): T = (1..200).firstNotNullOfOrNull { idle(); found() } ?: found()!!
}
