/*
 * Opens the shop voucher preview for one cart shop. Its id, name, avatar, total item price and
 * product ids go in as a single-entry ShopVoucherParam list.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.voucher.preview_shop_voucher.PreviewShopVoucherDialog
import com.dalvivo.ecommerce.pojo.repository.paramaters.ShopVoucherParam

internal class CartShopVoucherHandler(
    private val fragment: ManagerCartFragment
) : (CartModel?) -> Unit {
    override fun invoke(cartModel: CartModel?) {
        // A null shop model shows nothing.
        cartModel ?: return
        // The dialog is shown in the fragment's child fragment manager, tagged with the dialog's
        // class name.
        PreviewShopVoucherDialog(
            shopVoucherParams = listOf(
                ShopVoucherParam(
                    shopId = cartModel.shopId,
                    name = cartModel.shopName,
                    avatar = cartModel.shopAvatar,
                    totalValue = cartModel.totalPriceItemCart,
                    products = cartModel.shopProductIds
                )
            )
        ).show(fragment.childFragmentManager, PreviewShopVoucherDialog::class.simpleName)
    }
}
