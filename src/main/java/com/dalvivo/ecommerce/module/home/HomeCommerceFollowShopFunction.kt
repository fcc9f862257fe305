package com.dalvivo.ecommerce.module.home

/**
 * Bound call of HomeCommerceViewModel.onFollowShop, as a (String, Boolean) -> Unit.
 */
internal class HomeCommerceFollowShopFunction(private val viewModel: HomeCommerceViewModel) :
    (String, Boolean) -> Unit {
    override fun invoke(shopId: String, follow: Boolean) {
        viewModel.onFollowShop(shopId, follow)
    }
}
