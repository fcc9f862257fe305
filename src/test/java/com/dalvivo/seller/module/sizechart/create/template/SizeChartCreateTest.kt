/*
 * Exercises the size chart flow end to end against the live API, plus one adapter check in
 * isolation. The first test posts a template category, then fills the create form and its option
 * sheet and saves. It reads the chart back from the server, then opens the manager and the
 * create-product screen, passing the picker's result back by hand because Robolectric only records
 * started activities. Every wait goes through the local idleUntil, which pumps the main looper
 * between checks.
 */
package com.dalvivo.seller.module.sizechart.create.template

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.clickable
import com.dalvivo.core.pref.AppLanguage
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.sizechart.create.adapter.SizeChartCreateClassificationAdapter
import com.dalvivo.seller.module.sizechart.manager.ManagerSizeChartFragment
import com.dalvivo.seller.module.sizechart.model.SizeChartAttributeModel
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionInfo
import com.dalvivo.seller.module.sizechart.model.SizeChartOptionSize
import com.dalvivo.seller.pojo.model.size_chart.SizeChartAttribute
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
import org.robolectric.shadows.ShadowDialog

/**
 * A seller builds a size chart from a template category (Sneakers: size and foot length), enters a
 * size with its measurement (a reversed range is refused first), saves it, finds it in the size
 * chart manager and picks it for a product in the create-product form.
 */
@RunWith(RobolectricTestRunner::class)
class SizeChartCreateTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSizeChartFromATemplateIsListedAndPickedForAProduct() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val token = register("sc")
        val localized = { s: String -> """{"en":"$s","vi":"$s","ko":"$s"}""" }
        // The suffix ranges from 0 to 99999 and keeps the category name apart from ones posted by
        // earlier runs, so the tap on it below hits this category.
        val type = "Shoes ${System.nanoTime() % 100000}"
        // Size is posted with init_selected, and Foot length is tapped later, so both attributes
        // take part; min_selected asks for 2.
        call("POST", "api/v1/mobile/size-chart-categories", token, """{"name":${localized(type)},"categories":[{"id":"c1","name":${localized("Sneakers")},
            "min_selected":2,"attributes":[{"attribute_id":"a1","name":${localized("Size")},"type_input":"string","init_selected":true},
            {"attribute_id":"a2","name":${localized("Foot length")},"type_input":"number"}]}]}""")
        UserPref(app).saveToken(token)
        UserPref(app).saveUserInfo(User.fromJson("""{"_id":"u1","shop":{"_id":"s1","is_approved":true,"country":"VN"}}"""))

        val form = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, SizeChartCreateFragment::class.java)).setup().get()
        idleUntil { withText(form.window.decorView, type) != null }
        tap(form.window.decorView, type); tap(form.window.decorView, "Sneakers"); tap(form.window.decorView, "Foot length")
        form.findViewById<EditText>(R.id.etSizeChartName).setText("Runner sizes")
        form.findViewById<View>(R.id.tvSaveSizeChart).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        enter(sheet.findViewById<View>(R.id.viewOptionSize).findViewById(R.id.etOptionSize), "42")
        val foot = sheet.findViewById<View>(R.id.viewInputOption1)
        enter(foot.findViewById(R.id.etOptionMeasurementMin), "30")
        enter(foot.findViewById(R.id.etOptionMeasurementMax), "20")
        // Runs one settling pass only, since the expected state is a disabled button, which a
        // polled condition could not tell apart from one not yet updated.
        idleUntil { true }
        // A min of 30 above a max of 20 is a reversed range, so Apply must stay off.
        assertFalse(sheet.findViewById<View>(R.id.tvApply).isEnabled)
        enter(foot.findViewById(R.id.etOptionMeasurementMax), "31")
        idleUntil { sheet.findViewById<View>(R.id.tvApply).isEnabled }
        sheet.findViewById<View>(R.id.tvApply).performClick()
        idleUntil { form.findViewById<View>(R.id.tvSaveSizeChart).isEnabled }
        form.findViewById<View>(R.id.tvSaveSizeChart).performClick()
        idleUntil { form.isFinishing }
        // The account is new, so the first chart in its list is the one just saved.
        val saved = call("GET", "api/v1/mobile/size-chart", token, null).asJsonArray[0].asJsonObject
        assertEquals("Runner sizes", saved["name"].asString)
        // With the range fixed to 30 to 31, the saved preview is expected to carry it as "30 -
        // 31"; the whole record serves as the failure message.
        assertTrue(saved.toString(), saved["preview"].asString.contains("30 - 31"))

        val manager = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, ManagerSizeChartFragment::class.java)).setup().get()
        idleUntil { withText(manager.window.decorView, "Runner sizes") != null }

        val product = Robolectric.buildActivity(IntentActivity::class.java,
            IntentActivity.getIntent(app, CreateProductFragment::class.java)).setup().get()
        idleUntil { true }
        product.findViewById<View>(R.id.flAddImageSizeChart).performClick()
        idleUntil { shadowOf(product).peekNextStartedActivityForResult() != null }
        // Robolectric does not launch the picker. Its recorded intent is built into an activity by
        // hand, and its result is fed back to the product screen.
        val started = shadowOf(product).nextStartedActivityForResult
        val select = Robolectric.buildActivity(IntentActivity::class.java, started.intent).setup().get()
        idleUntil { withText(select.window.decorView, "Runner sizes") != null }
        tap(select.window.decorView, "Runner sizes")
        idleUntil { select.findViewById<View>(R.id.tvSelectSizeChart).isEnabled }
        select.findViewById<View>(R.id.tvSelectSizeChart).performClick()
        idleUntil { select.isFinishing }
        shadowOf(product).receiveResult(started.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idleUntil { product.findViewById<View>(R.id.viewSizeChart).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, product.findViewById<View>(R.id.viewSizeChart).visibility)
    }

    @Test
    fun aNewSizeIsAnnouncedAsAnAddedRowBeforeTheAddRow() {
        // The click listener is a no-op; only the row notifications are checked.
        val adapter = SizeChartCreateClassificationAdapter(AppLanguage.ENGLISH) { _, _ -> }
        var added = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { added += itemCount }
        })
        adapter.updateAttribute(null, SizeChartOptionInfo(SizeChartOptionSize(SizeChartAttributeModel(SizeChartAttribute()), "42"), mutableListOf()))
        // Two rows: the new size and the add row after it.
        assertEquals(2, adapter.itemCount)
        // The size must arrive as one inserted item; a full data change would leave the observer's
        // count at 0.
        assertEquals(1, added)
    }

    /** Typed as a person types: into the focused field. */
    private fun enter(field: EditText, text: String) { field.requestFocus(); field.setText(text) }

    /**
     * Each tap is followed by one settling pass, so the next lookup sees the screen that the click
     * produced.
     */
    private fun tap(root: View, text: String) { clickable(withText(root, text)!!).performClick(); idleUntil { true } }

    /**
     * Each pass idles the main looper ten times with 30 ms sleeps, about 300 ms in all, letting
     * background replies post their results. The condition is checked after every pass until it
     * holds or 30 s pass. The do-while always runs one pass, so idleUntil { true } is a single
     * settle. A timeout returns quietly and leaves the next assertion to report.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        } while (!condition() && System.currentTimeMillis() < end)
    }
}
