/*
 * Seeds server data through the HTTP helpers, opens the main screen as a buyer and polls the
 * commerce home fragment's view-model LiveData until it fills. The first test checks that
 * suggestions keep a seller's published product and leave out its draft twin. The second checks
 * that the group-buy list keeps a running group buy and drops one whose window has closed. A
 * per-run nanoTime tag in every product name lets the filters ignore rows left by other runs, so
 * the asserted lists hold only this run's products.
 */
package com.dalvivo.ecommerce.module.home

import android.provider.Settings
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.awaitApproval
import com.dalvivo.call
import com.dalvivo.idleUntil
import com.dalvivo.modules.main.MainActivity
import com.dalvivo.register
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The commerce home's suggestions show a buyer the products on sale, not a seller's draft; its group-buy list
 * shows the running group buys, not an ended one.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSuggestDraftTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftIsNoSuggestion() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val tag = System.nanoTime().toString()
        val seller = register("ss")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Suggest Shop"}""").asJsonObject["_id"].asString
        call("POST", "api/v1/mobile/products", seller, """{"name":"Linen$tag dress","price":90000,"quantity":3,"shop_id":"$shop"}""")
        awaitApproval()
        // The draft shares the tag and the "Linen" prefix with the dress, so the suggested()
        // filter would keep it if the server returned it.
        call("POST", "api/v1/mobile/products/create-draft", seller, """{"name":"Linen$tag shift","price":90000,"quantity":3,"shop_id":"$shop"}""")
        // Only the buyer's token is stored, so the home screen loads as a buyer and not as the
        // seller who owns the draft.
        UserPref(app).saveToken(register("sb"))

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeCommerceFragment>().first()
        // Yields null until the suggest state is Success, and any other state also reads as null
        // rather than as an empty list; idleUntil waits on exactly that.
        fun suggested() = (home.viewModel.getProductSuggestObs.value as? HomeCommerceViewModel.GetProductSuggestState.Success)?.products
            ?.mapNotNull { it.name }?.filter { it.startsWith("Linen$tag") }
        idleUntil(15_000) { suggested() != null }
        assertEquals(listOf("Linen$tag dress"), suggested())
    }

    @Test
    fun anEndedGroupBuyIsNotListed() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val tag = System.nanoTime().toString()
        val seller = register("gs")
        // Both products share one start time and differ only in the end year passed in, so one
        // group-buy window has already closed and the other is still open.
        fun dress(name: String, end: String) = call("POST", "api/v1/mobile/products", seller, """{"name":"$name","price":90000,"quantity":3,
            "group_buy":{"start_time":"2020-01-01T00:00:00.000Z","end_time":"$end-01-01T00:00:00.000Z","groups":[{"number_of_member":2,"group_buy_price":50000}]}}""")
        dress("Ended$tag dress", "2021")
        dress("Running$tag dress", "2099")
        awaitApproval()
        UserPref(app).saveToken(register("gb"))

        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app)).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeCommerceFragment>().first()
        // The endsWith filter matches both products, so a single expected name shows that the
        // ended one was removed by the app, not missed by the filter.
        fun listed() = home.viewModel.getBestPriceProductObs.value?.mapNotNull { it.name }?.filter { it.endsWith("$tag dress") }
        idleUntil(15_000) { listed() != null }
        assertEquals(listOf("Running$tag dress"), listed())
    }
}
