package com.dalvivo.seller.module.product.create.category

import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The product form's category picker lists the product categories, not a "shops we love" one (a category of shops). */
@RunWith(RobolectricTestRunner::class)
class SelectCategoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePickerListsNoShopCategory() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sc")
        val tag = System.nanoTime() % 100000
        call("POST", "api/v1/mobile/categories", seller, """{"name":"Loved $tag","type":"shop_love"}""")
        call("POST", "api/v1/mobile/categories", seller, """{"name":"Hats $tag","type":"product"}""")
        UserPref(app).saveToken(seller)

        val screen = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SelectCategoryFragment::class.java)).setup().get()
        idleUntil { "Hats $tag" in texts(screen.window.decorView) }
        assertFalse(texts(screen.window.decorView).toString(), "Loved $tag" in texts(screen.window.decorView))
    }
}
