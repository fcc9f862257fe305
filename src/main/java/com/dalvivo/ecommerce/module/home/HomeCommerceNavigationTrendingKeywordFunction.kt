package com.dalvivo.ecommerce.module.home

/**
 * Bound call of HomeCommerceViewModel.onNavigationTrendingKeyword, as a (String) -> Unit.
 */
internal class HomeCommerceNavigationTrendingKeywordFunction(private val viewModel: HomeCommerceViewModel) :
    (String) -> Unit {
    override fun invoke(keyword: String) {
        viewModel.onNavigationTrendingKeyword(keyword)
    }
}
