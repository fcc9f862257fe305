/*
 * Adds the chosen quantity and variation to the cart through the fragment's view model.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.Variation

/**
 * RegisterViewModelObsAddToCart passes this as the order bottom sheet's onResultOrder callback.
 */
class RegisterViewModelObsVariationSelected(private val fragment: ProductDetailV3Fragment) : (Int, Variation?, Boolean) -> Unit {

    override fun invoke(quantity: Int, variation: Variation?, isDealEnable: Boolean) {
        fragment.viewModel.onAddToCart(quantity, variation)
    }
}
