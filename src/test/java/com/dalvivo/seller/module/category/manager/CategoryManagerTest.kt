/*
 * Sets up over HTTP a shop, one product in it and a shop category holding that product, then opens
 * the category manager and reads every text on its screen. The count label is matched through the
 * d_product string with 1 as its argument, so the check follows whatever wording that resource
 * has. A last request checks that the category does not appear in the by-system list.
 */
package com.dalvivo.seller.module.category.manager

import android.provider.Settings
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The seller's shop categories list each one with the number of its products; they are not among
 * the system's categories.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aShopCategoryShowsItsProductsAndStaysOutOfTheSystemOnes() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("seller")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Cap Shop"}""").asJsonObject["_id"].asString
        val product = call("POST", "api/v1/mobile/products", seller, """{"name":"Wool cap","price":90000,"shop_id":"$shop"}""").asJsonObject["_id"].asString
        // The suffix, below 100000, keeps the name distinct from categories left by earlier runs.
        val name = "Caps ${System.nanoTime() % 100000}"
        // The category holds exactly one product id, so the screen must show a count of 1 for it.
        call("POST", "api/v1/mobile/categories", seller, """{"name":"$name","priority":0,"is_active":true,"product_ids":["$product"]}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, CategoryManagerFragment::class.java)).setup().get()
        // Waits on the name alone; the count label is checked right after, once the row with that
        // name is drawn.
        idleUntil { name in texts(screen.window.decorView) }
        assertTrue(texts(screen.window.decorView).containsAll(listOf(name, app.getString(R.string.d_product, 1))))
        assertFalse(call("GET", "api/v1/mobile/categories/by-system", seller, null).asJsonArray.any { it.asJsonObject["name"].asString == name })
    }
}
