package com.dalvivo.ecommerce.module.home

/**
 * Zero-argument callback forwarding a show-more click to the fragment.
 */
private class HomeCommerceShowMoreBestPriceAction(private val fragment: HomeCommerceFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onClickShowMoreBestPriceProductListener()
    }
}
