package com.dalvivo.seller.module.product.create

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.widgets.UnitEditText
import com.dalvivo.common.widgets.ValuePickerBottomSheetFragment
import com.dalvivo.seller.R
import com.dalvivo.seller.module.product.create.stock_price.StockAndPriceFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.pojo.model.OptionType
import com.dalvivo.seller.pojo.model.OptionValue
import com.dalvivo.texts
import com.google.gson.JsonParser
import com.torvefen.valuepicker.ValuePickerView
import com.torvefen.valuepicker.model.PickerItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A seller opens the new product form as the product manager does and saves it with a short name
 * and nothing else: the form names what is missing instead of sending the product. A refund duration picked on
 * its sheet shows on the form, and that sheet closes when the form is recreated (turned). Its stock and price screen,
 * recreated, shows each variation once. A size field formats its number only while focused, and
 * keeps the digits of a unit such as m2 apart from its number.
 */
@RunWith(RobolectricTestRunner::class)
class CreateProductChecksTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savingAnIncompleteProductShowsTheFormsChecks() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val body = """{"email":"maker-${System.nanoTime()}@example.test","password":"secret-1","name":"T"}"""
            .toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder()
            .url(app.getString(R.string.bidu_commerce_end_point) + "api/v2/auth/register").post(body).build()).execute()
        UserPref(app).saveToken(JsonParser.parseString(answer.body!!.string()).asJsonObject["data"].asString)
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"s1","is_approved":true,"country":"VN"}}"""))

        val activity = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, CreateProductFragment::class.java)).setup().get()
        idle()
        activity.findViewById<EditText>(R.id.etNameProduct).setText("Dress")
        activity.findViewById<View>(R.id.viewSave).performClick()
        idle()

        fun shown(frame: Int, text: Int) = activity.findViewById<View>(frame).visibility == View.VISIBLE &&
            activity.findViewById<TextView>(text).text.isNotEmpty()
        assertEquals(activity.getString(R.string.please_enter_add_d_characters, 5),
            activity.findViewById<TextView>(R.id.tvValidateNameProduct).text.toString())
        assertEquals(activity.getString(R.string.please_post_min_1_image_of_product),
            activity.findViewById<TextView>(R.id.tvValidateImagesProduct).text.toString())
        assertEquals(true, shown(R.id.flValidateCategoryProduct, R.id.tvValidateCategoryProduct))
        assertEquals(true, shown(R.id.flValidatePriceProduct, R.id.tvValidatePriceProduct))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flValidateImageAuthentic).visibility)

        // The refund duration picked on its sheet shows on the form.
        activity.findViewById<View>(R.id.itemDurationRefund).performClick(); idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<CreateProductFragment>()[0].childFragmentManager.fragments.last() as ValuePickerBottomSheetFragment
        sheet.requireView().findViewById<ValuePickerView>(R.id.valuePickerView).setSelectedItem(PickerItem(6, activity.getString(R.string.d_day, 7)))
        sheet.requireView().findViewById<View>(R.id.tvAction).performClick(); idle()
        assertEquals(activity.getString(R.string.d_day, 7), activity.findViewById<TextView>(R.id.tvDurationRefund).text.toString())
    }

    @Test
    fun recreatedStockAndPriceShowsEachVariationOnce() {
        val types = arrayListOf(OptionType(name = "Color", optionValues = listOf(OptionValue("r", "Red"), OptionValue("b", "Blue"))))
        val controller = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, StockAndPriceFragment::class.java,
            Bundle().apply { putParcelableArrayList(StockAndPriceFragment.EXTRA_OPTIONS_TYPE, types) })).setup()
        idle()
        // Turned, the restored screen hands the option types again to its kept view model.
        controller.recreate(); idle()
        val restored = controller.get().supportFragmentManager.fragments[0].requireView()
        assertEquals(listOf("Red", "Blue"), texts(restored).filter { it == "Red" || it == "Blue" })
    }

    @Test
    fun aSizeFieldFormatsOnlyWhileFocused() {
        val field = UnitEditText(app).apply { setUnitPrefix("cm"); setValueNumber(5) }
        field.setText("1234") // unfocused: kept as set
        assertEquals("1234", field.text.toString())
        UnitEditText(app).apply { setValueNumber(5); setText("6") } // no unit set yet
    }

    @Test
    fun aSizeFieldWithADigitInItsUnitKeepsTheNumbersDigits() {
        val field = UnitEditText(app).apply { setUnitPrefix("m2"); setValueNumber(12) }
        assertEquals("12m2" to 12, field.text.toString() to field.getValueNumberInt())
        // Typed while focused: the unit's watcher formats the number without dropping its 2.
        field.addTextChangedListener(UnitEditText.UnitTextWatcher(field, "m2"))
        field.setText("1234")
        assertEquals("1.234m2" to 1234, field.text.toString() to field.getValueNumberInt())
    }

    @Test
    fun theRefundDurationSheetClosesWhenTheFormIsRecreated() {
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"s1","is_approved":true,"country":"VN"}}"""))
        val form = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CreateProductFragment::class.java)).setup()
        idle()
        fun sheets() = form.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ValuePickerBottomSheetFragment>()
        form.get().findViewById<View>(R.id.itemDurationRefund).performClick(); idle()
        assertEquals(1, sheets().size)

        // Turned (recreated): the sheet, whose values and callback are gone, closes instead of crashing the form.
        form.recreate(); idle()
        assertEquals(emptyList<ValuePickerBottomSheetFragment>(), sheets())
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }
}
