/*
 * Forwards a "show more" tap on best-price products to the fragment.
 */
package com.dalvivo.ecommerce.module.home

internal class HomeCommerceShowMoreBestPriceAction(private val fragment: HomeCommerceFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onClickShowMoreBestPriceProductListener()
    }
}
