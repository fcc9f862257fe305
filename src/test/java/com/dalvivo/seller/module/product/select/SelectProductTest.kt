package com.dalvivo.seller.module.product.select

import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.register
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The product picker of a banner, a voucher or a group buy lists the seller's own products, not its drafts nor another user's products, each once, also after the screen is recreated. */
@RunWith(RobolectricTestRunner::class)
class SelectProductTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun thePickerListsOnlyTheSellersOwnProductsThatAreNotDrafts() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("sp")
        val tag = System.nanoTime() % 100000
        call("POST", "api/v1/mobile/shops", seller, """{"name":"Pick Shop"}""")
        call("POST", "api/v1/mobile/products", seller, """{"name":"Wool cap $tag","price":90000,"quantity":3}""")
        call("POST", "api/v1/mobile/products/create-draft", seller, """{"name":"Draft cap $tag","price":90000,"quantity":3}""")
        call("POST", "api/v1/mobile/products", register("so"), """{"name":"Other cap $tag","price":90000,"quantity":3}""")
        UserPref(app).saveToken(seller)

        val controller = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, SelectProductFragment::class.java)).setup()
        val screen = controller.get()
        idleUntil { "Wool cap $tag" in texts(screen.window.decorView) }
        assertEquals(listOf("Wool cap $tag"), texts(screen.window.decorView).filter { it.endsWith("cap $tag") })

        // Recreated (turned), the restored screen loads again into its kept view model: still each product once.
        controller.recreate()
        val caps = { texts(controller.get().supportFragmentManager.fragments[0].requireView()).filter { it.endsWith("cap $tag") } }
        idleUntil(5_000) { caps().size > 1 }
        assertEquals(listOf("Wool cap $tag"), caps())
    }
}
