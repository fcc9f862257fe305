package com.dalvivo.ecommerce.module.home

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to HomeCommerceViewModel.onFollowShop; arity 2 and the JVM descriptor must match
 * its (String, Boolean) -> Unit signature.
 */
private class HomeCommerceFollowShopFunction(viewModel: HomeCommerceViewModel) :
    FunctionReferenceImpl(
        2,
        viewModel,
        HomeCommerceViewModel::class.java,
        "onFollowShop",
        "onFollowShop(Ljava/lang/String;Z)V",
        0
    ), (String, Boolean) -> Unit {
    override fun invoke(shopId: String, follow: Boolean) {
        (receiver as HomeCommerceViewModel).onFollowShop(shopId, follow)
    }
}
