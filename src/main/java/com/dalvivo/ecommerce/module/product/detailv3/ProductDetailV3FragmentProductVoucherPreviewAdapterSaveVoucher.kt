/*
 * Passes the chosen voucher to the owner fragment's view model to save it, with no checks here.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.Voucher

internal class ProductDetailV3FragmentProductVoucherPreviewAdapterSaveVoucher(private val owner: ProductDetailV3Fragment) :
    (Voucher) -> Unit {
    override fun invoke(voucher: Voucher) {
        owner.viewModel.onSaveVoucher(voucher)
    }
}
