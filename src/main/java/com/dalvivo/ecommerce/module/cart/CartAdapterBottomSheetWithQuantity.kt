/*
 * Lets a cart row edit its product through an order bottom sheet that starts from the item's
 * current quantity and variation. If the product is out of stock, only a toast is shown instead.
 * The sheet's result reaches a callback bound to this item, which updates the item through the
 * owner fragment's view model.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog

internal class CartAdapterBottomSheetWithQuantity(private val owner: ManagerCartFragment) :
    Function2<CartModel?, ItemCartModel?, Unit> {

    override fun invoke(cart: CartModel?, model: ItemCartModel?) {
        // Nothing happens for a null item, and nothing happens when the item's cart entry or
        // product is null. The cart argument is unused.
        if (model == null) return

        model.itemCart?.product?.let { product ->
            val productModel = ProductModel(product)
            if (productModel.isOutOfStock()) {
                owner.showToast(owner.getString(R.string.product_out_of_stock))
            } else {
                val title = owner.getString(R.string.update)
                val btnLabel = owner.getString(R.string.change).capitalizeAllWords()
                val bottomSheet = OrderProductBottomSheetDialog(
                    title = title,
                    button = btnLabel,
                    product = product,
                    quantityValue = model.quantity,
                    variationValue = model.variation,
                    onResultOrder = CartAdapterBottomSheetWithQuantityVariationCallback(owner, model),
                    beforePrice = model.beforePriceDisplay,
                    percentPromotion = productModel.getDiscountPercentDisplay()
                )
                bottomSheet.show(owner.childFragmentManager, "OrderProductBottomSheetDialog")
            }
        }

    }
}
