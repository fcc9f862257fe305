package com.dalvivo.ecommerce.module.home

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to HomeCommerceViewModel.onNavigationTrendingKeyword; arity 1 and the descriptor
 * must match its (String) -> Unit signature.
 */
private class HomeCommerceNavigationTrendingKeywordFunction(viewModel: HomeCommerceViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        HomeCommerceViewModel::class.java,
        "onNavigationTrendingKeyword",
        "onNavigationTrendingKeyword(Ljava/lang/String;)V",
        0
    ), (String) -> Unit {
    override fun invoke(keyword: String) {
        (receiver as HomeCommerceViewModel).onNavigationTrendingKeyword(keyword)
    }
}
