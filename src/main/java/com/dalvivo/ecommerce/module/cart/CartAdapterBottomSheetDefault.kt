/*
 * Lets a cart row edit its product. The handler wraps the item's product in a ProductModel to
 * check its stock. If the product is out of stock, only a toast is shown. Otherwise an order
 * bottom sheet opens on the owner fragment. Its result goes to a callback that updates the item's
 * variation and quantity through the owner's view model.
 */
package com.dalvivo.ecommerce.module.cart

import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog

internal class CartAdapterBottomSheetDefault(private val owner: ManagerCartFragment) :
    Function2<CartModel?, ItemCartModel?, Unit> {

    override fun invoke(cart: CartModel?, model: ItemCartModel?) {
        // A null item does nothing, and so does an item whose cart entry or product is null. The
        // cart argument is never read.
        if (model == null) return

        model.itemCart?.product?.let { product ->
            val productModel = ProductModel(product)
            if (productModel.isOutOfStock()) {
                owner.showToast(owner.getString(R.string.product_out_of_stock))
            } else {
                val title = owner.getString(R.string.update)
                val btnLabel = owner.getString(R.string.change).capitalizeAllWords()
                // No quantity or variation is handed to the sheet, so it is not told the item's
                // current selection.
                val bottomSheet = OrderProductBottomSheetDialog(
                    title = title,
                    button = btnLabel,
                    product = product,
                    onResultOrder = CartAdapterBottomSheetDefaultVariationCallback(owner, model),
                    beforePrice = model.beforePriceDisplay,
                    percentPromotion = productModel.getDiscountPercentDisplay()
                )
                // The sheet is shown with the fragment's child fragment manager, so it belongs to
                // the cart fragment.
                bottomSheet.show(owner.childFragmentManager, "OrderProductBottomSheetDialog")
            }
        }

    }
}
