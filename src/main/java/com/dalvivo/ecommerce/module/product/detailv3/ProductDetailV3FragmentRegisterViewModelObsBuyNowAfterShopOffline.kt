/*
 * Opens the buy-now order sheet for the product in a captured response, showing the fragment's
 * pre-sale price and discount percent, and routes the sheet's result back to the view model.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog

internal class ProductDetailV3FragmentRegisterViewModelObsBuyNowAfterShopOffline(
    private val owner: ProductDetailV3Fragment,
    private val response: ProductDetailV2ViewModel.RequestProduct
) : () -> Unit {
    override fun invoke() {
        // If the response has no product, the elvis return leaves invoke before the dialog is
        // built, so nothing is shown. The fragment's price and discount are read at this moment,
        // not at construction.
        OrderProductBottomSheetDialog(
            title = owner.getString(R.string.buy_now),
            product = response.product ?: return,
            onResultOrder = ProductDetailV3FragmentRegisterViewModelObsBuyNowAfterShopOfflineOrderResult(
                owner
            ),
            beforePrice = owner.beforeSalePrice,
            percentPromotion = owner.discountPercent
        ).show(owner.childFragmentManager, "OrderProductBottomSheetDialog")
    }
}
