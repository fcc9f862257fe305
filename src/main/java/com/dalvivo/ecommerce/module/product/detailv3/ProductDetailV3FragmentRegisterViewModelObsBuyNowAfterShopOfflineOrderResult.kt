package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.Variation

internal class ProductDetailV3FragmentRegisterViewModelObsBuyNowAfterShopOfflineOrderResult(private val owner: ProductDetailV3Fragment) :
    (Int, Variation?, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Variation?, fromDialogAddToCart: Boolean) {
        // The flag selects the action: true adds to the cart, false buys immediately.
        if (fromDialogAddToCart) {
            owner.viewModel.onAddToCart(p1, p2)
        } else {
            owner.viewModel.onBuyNow(p1, p2)
        }
    }
}
