/*
 * Opens the detail dialog for the tapped voucher, passing only its id, as a child of the product
 * detail fragment.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.module.voucher.detail.VoucherDetailDialog
import com.dalvivo.ecommerce.pojo.model.Voucher

internal class ProductDetailV3FragmentProductVoucherPreviewAdapterOpenVoucherDetail(private val owner: ProductDetailV3Fragment) :
    (Voucher) -> Unit {
    override fun invoke(voucher: Voucher) {
        // The dialog class's simple name is used as the fragment tag.
        VoucherDetailDialog(voucher.id).show(
            owner.childFragmentManager,
            VoucherDetailDialog::class.simpleName
        )
    }
}
