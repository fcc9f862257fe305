/*
 * Handles checking or unchecking one cart item. It keeps the fragment's selected count, selected
 * product list and selected item-id list in step with the item's isSelected flag, then tells the
 * view model, refreshes the checkout preview and rewrites the select-all label. Selecting an item
 * whose shop is flagged by isOffline7Days also shows a notice. The view model update and preview
 * fetch run both before and after the fragment state changes, and the second fetch sets
 * isNoVoucher when no products remain selected.
 */
package com.dalvivo.ecommerce.module.cart

import android.widget.TextView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel

internal class CartProductSelectionHandler(
    private val fragment: ManagerCartFragment
) : (CartModel?, ItemCartModel?) -> Unit {
    override fun invoke(cartModel: CartModel?, itemCartModel: ItemCartModel?) {
        fragment.viewModel.onSelectProduct(cartModel, itemCartModel)

        cartModel?.also {
            fragment.viewModel.updateCheckoutParam(cartModel = it)
            fragment.viewModel.getPreviewCartCheckout()
        }

        // A null item takes the else branch, so the count still drops by one.
        if (itemCartModel?.isSelected == true) {
            fragment.productSelectedCount++

            if (!fragment.products.contains(itemCartModel.product)) {
                itemCartModel.product?.also(fragment.products::add)
            }
            if (!fragment.itemCartIdsSelected.contains(itemCartModel.itemCart.id)) {
                itemCartModel.itemCart.id?.also(fragment.itemCartIdsSelected::add)
            }

            if (cartModel?.cart?.shop?.isOffline7Days().getDefault()) {
                fragment.displayNoticeShopOffline(
                    shopName = cartModel?.cart?.shop?.userName ?: "",
                    shop = cartModel?.cart?.shop!!,
                    product = itemCartModel.product,
                    doNext = CartProductOfflineNoticeDismissAction
                )
            }
        }
        else {
            fragment.productSelectedCount--

            if (fragment.products.contains(itemCartModel?.product)) {
                fragment.products.remove(itemCartModel?.product)
            }
            if (fragment.itemCartIdsSelected.contains(itemCartModel?.itemCart?.id )) {
                fragment.itemCartIdsSelected.remove(itemCartModel?.itemCart?.id)
            }
        }

        fragment.viewModel.onSelectProduct(cartModel, itemCartModel)

        cartModel?.also {
            fragment.viewModel.updateCheckoutParam(cartModel = it)
            fragment.viewModel.getPreviewCartCheckout(
                isNoVoucher = fragment.products.isEmpty()
            )
        }

        // The label shows the selected count against the total count. For example, 3 selected of
        // 10 fills select_all_d_d with 3 and 10.
        fragment.view!!.findViewById<TextView>(R.id.tvSelectAllNew).text = fragment.requireContext().getString(
            R.string.select_all_d_d,
            fragment.productSelectedCount,
            fragment.totalProductCount
        )
    }
}
