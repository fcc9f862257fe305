/*
 * Exercises the product edit form and two category-attribute widgets. The first two tests create a
 * product on the live backend as a newly registered seller, store the token, and open
 * `CreateProductFragment` with the product's id. They then poll until the loaded data reaches the
 * form. The third test builds a `CategoryOptionModel` locally, recreates its options screen and
 * counts the adapter's items. The fourth inflates a `CategoryItemView` from a built attribute set,
 * with no activity at all.
 */
package com.dalvivo.seller.module.product.create

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionFragment
import com.dalvivo.seller.module.product.create.categoryoption.CategoryOptionModel
import com.dalvivo.seller.module.shared.widget.CategoryItemView
import com.dalvivo.seller.pojo.model.CategoryOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A seller opens a saved product in the edit form, as the product manager does: the form names the category that
 * the product was saved with (its category_id), and its variations row lists the values of its option types.
 * A category attribute's options screen lists each option once after the screen turns. An attribute row shows the
 * icon, title and value that its attributes set.
 */
@RunWith(RobolectricTestRunner::class)
class EditProductCategoryTest {

    /**
     * Application context for preferences, settings and intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theEditFormNamesTheProductsCategory() {
        // Gives the emulated device a fixed `ANDROID_ID` before any request or screen can read it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("ec")
        // A product-type category whose `_id` becomes the product's `category_id`.
        val category = call("POST", "api/v1/mobile/categories", seller, """{"name":"Scarves","type":"product"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Striped linen scarf","price":90000,"quantity":3,"category_id":"$category","allow_to_sell":true}""").asJsonObject["_id"].asString
        // Stored before the form is built, so the product loads as its owner.
        UserPref(app).saveToken(seller)

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CreateProductFragment::class.java,
            Bundle().apply { putString(CreateProductFragment.EXTRA_PRODUCT_ID, product) })).setup().get()
        val name = activity.findViewById<TextView>(R.id.tvNameCategory)
        // The category name arrives after the product loads, so this waits until it is non-empty.
        idleUntil { name.text.isNotEmpty() }
        assertEquals("Scarves", name.text.toString())
    }

    @Test
    fun theVariationsRowListsTheFirstTypesValuesWhenTheSecondHasNone() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("ev")
        // The second option type has no values, so only the first type's values can fill the row.
        val product = call("POST", "api/v1/mobile/products", seller,
            """{"name":"Linen scarf","price":90000,"quantity":3,"allow_to_sell":true,
               "option_types":[{"name":"Colour","option_values":[{"name":"Red"},{"name":"Blue"}]},{"name":"Size","option_values":[]}]}""").asJsonObject["_id"].asString
        UserPref(app).saveToken(seller)

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CreateProductFragment::class.java,
            Bundle().apply { putString(CreateProductFragment.EXTRA_PRODUCT_ID, product) })).setup().get()
        // The values are joined with a bare comma. The assertion after the wait makes a timeout
        // fail with the actual text.
        idleUntil(10_000) { activity.findViewById<TextView>(R.id.tvVariations).text.toString() == "Red,Blue" }
        assertEquals("Red,Blue", activity.findViewById<TextView>(R.id.tvVariations).text.toString())
    }

    @Test
    fun anAttributesOptionsAreListedOnceAfterTheScreenTurns() {
        // Two options, one already selected, with multiple values allowed.
        val material = CategoryOptionModel(CategoryOption(name = "Material", type = "select", isAllowMultipleValues = true,
            options = listOf("Linen", "Wool")), listOf("Linen"))
        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CategoryOptionFragment::class.java,
            Bundle().apply { putParcelable(CategoryOptionFragment.EXTRA_CATEGORY_OPTION, material) })).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreating the activity rebuilds the fragment from its saved arguments.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Two items are Linen and Wool; if the options were added again on restore, the count
        // would be 4.
        assertEquals(2, screen.get().findViewById<RecyclerView>(R.id.rvOptionInfo).adapter!!.itemCount)
    }

    @Test
    fun anAttributeRowShowsTheIconTitleAndValueItsAttributesSet() {
        // Sets the view's three custom attributes; the leading icon is given as a drawable
        // reference.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.itemCategoryLeading, "@drawable/ic_brand_other")
            .addAttribute(R.attr.itemCategoryTitle, "Brand").addAttribute(R.attr.itemCategoryValue, "Other").build()
        val row = CategoryItemView(app, attrs)

        assertEquals("Brand", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Other", row.findViewById<TextView>(R.id.tvValue).text.toString())
        // Only the icon's presence is checked, not which drawable it is.
        assertNotNull(row.findViewById<ImageView>(R.id.ivLeading).drawable)
    }
}
