package com.dalvivo.ecommerce.module.home

/**
 * Bound call of HomeCommerceViewModel.onNavigationShop, as a (String) -> Unit.
 */
internal class HomeCommerceNavigationShopFunction(private val viewModel: HomeCommerceViewModel) :
    (String) -> Unit {
    override fun invoke(shopId: String) {
        viewModel.onNavigationShop(shopId)
    }
}
