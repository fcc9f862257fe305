/*
 * Opens the shop shipping settings screen without finishing the current screen.
 */
package com.dalvivo.seller.module.product.create

import com.dalvivo.seller.module.address.SettingShippingShopFragment
import com.dalvivo.seller.module.base.IntentActivity

internal class ShippingSettingsNavigation(private val fragment: CreateProductFragment) : Function0<Unit> {

    override fun invoke() {
        // requireContext throws when the fragment is not attached, so this should only run while
        // the screen is shown.
        fragment.startActivity(IntentActivity.getIntent(fragment.requireContext(), SettingShippingShopFragment::class.java))
    }
}
