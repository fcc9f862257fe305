/*
 * Takes the view model from the live TabShopProfileFragment, so the test drives the same instance
 * the screen uses. It waits for the screen's own product load to succeed, then asks for products
 * with a null shop id. It then sets the real id, asks again with true, and expects getProductsObs
 * to reach Success within 5000 ms.
 */
package com.dalvivo.modules.main.profile.shop

import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.call
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.idleUntil
import com.dalvivo.register
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The shop page's view model, as the screen gets it: a product load asked before the shop id is known does not hold back the loads after it. */
@RunWith(RobolectricTestRunner::class)
class ShopProfileViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun productsAskedBeforeTheShopIdStillLoadOnceItIsSet() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val seller = register("se")
        val shop = call("POST", "api/v1/mobile/shops", seller, """{"name":"Early Shop"}""").asJsonObject["_id"].asString
        val sellerId = call("GET", "api/v1/mobile/profile/me", seller, null).asJsonObject["_id"].asString
        UserPref(app).saveToken(register("seb"))

        val activity = Robolectric.buildActivity(IntentActivity::class.java, IntentActivity.getIntent(app, TabShopProfileFragment::class.java,
            bundleOf(TabShopProfileFragment.USER_ID to sellerId, TabShopProfileFragment.SHOP_ID to shop))).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TabShopProfileFragment>().first()
        // ViewModelProvider on the fragment returns the instance already stored for that fragment,
        // not a new one.
        val viewModel = ViewModelProvider(screen)[ShopProfileViewModel::class.java]
        // Waiting for the screen's first Success lets its own load finish before the test's calls
        // begin.
        idleUntil { viewModel.getProductsObs.value is ShopProfileViewModel.GetShopProductsState.Success }

        // Order matters: the first load is asked while the id is null, and the second only after
        // setShopId(shop).
        viewModel.setShopId(null)
        viewModel.getShopProducts()
        viewModel.setShopId(shop)
        viewModel.getShopProducts(true)
        idleUntil(5_000) { viewModel.getProductsObs.value is ShopProfileViewModel.GetShopProductsState.Success }
        // The state's toString is the failure message, so a failing run shows which state
        // remained.
        assertTrue(viewModel.getProductsObs.value.toString(), viewModel.getProductsObs.value is ShopProfileViewModel.GetShopProductsState.Success)
    }
}
