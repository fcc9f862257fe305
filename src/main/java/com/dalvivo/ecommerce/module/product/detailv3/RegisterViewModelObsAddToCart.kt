package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog

/**
 * @de: RegisterViewModelContent: Add item to cart. If the product has no option types, add it directly; otherwise open the order bottom sheet.
 * */
class RegisterViewModelObsAddToCart(private val response: ProductDetailV2ViewModel.RequestProduct, private val fragment: ProductDetailV3Fragment) : () -> Unit {
    override fun invoke() {
        // Null or empty option types leave nothing to choose, so one unit goes straight to the
        // cart.
        if (response.product?.optionTypes.isNullOrEmpty()) {
            fragment.viewModel.onAddToCart(1)
        }
        else {
            // Otherwise the sheet collects variation and quantity, tagged with its class's simple
            // name.
            OrderProductBottomSheetDialog(fragment.getString(R.string.add_to_cart), product = response.product ?: return
                    , onResultOrder = RegisterViewModelObsVariationSelected(fragment), beforePrice = fragment.beforeSalePrice, percentPromotion = fragment.discountPercent).show(fragment.childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
        }
    }
}
