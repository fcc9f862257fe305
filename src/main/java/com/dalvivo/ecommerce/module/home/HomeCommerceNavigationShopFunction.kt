package com.dalvivo.ecommerce.module.home

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to HomeCommerceViewModel.onNavigationShop; arity 1 and the descriptor must match
 * (String) -> Unit.
 */
private class HomeCommerceNavigationShopFunction(viewModel: HomeCommerceViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        HomeCommerceViewModel::class.java,
        "onNavigationShop",
        "onNavigationShop(Ljava/lang/String;)V",
        0
    ), (String) -> Unit {
    override fun invoke(shopId: String) {
        (receiver as HomeCommerceViewModel).onNavigationShop(shopId)
    }
}
