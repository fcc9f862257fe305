/*
 * Applies a shop checkbox to every item of that shop. It keeps the fragment's selected count,
 * selected product list and selected item-id list in step, then tells the view model, refreshes
 * the checkout preview and rewrites the select-all label. Selecting a shop flagged by
 * isOffline7Days also shows a notice naming the shop.
 */
package com.dalvivo.ecommerce.module.cart

import android.widget.TextView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel

internal class CartShopSelectionHandler(
    private val fragment: ManagerCartFragment
) : (CartModel?) -> Unit {
    override fun invoke(cartModel: CartModel?) {
        // Item flags are read before onSelectShop runs, so the count changes only for items whose
        // state differs. For example, checking a shop with 3 items, 1 already selected, adds 2.
        if (cartModel?.isSelected == true) {
            cartModel.itemsCartModel?.forEach { itemModel ->
                if (!itemModel.isSelected) fragment.productSelectedCount++
                if (!fragment.products.contains(itemModel.product)) {
                    itemModel.product?.also(fragment.products::add)
                }
                if (!fragment.itemCartIdsSelected.contains(itemModel.itemCart.id)) {
                    itemModel.itemCart.id?.also(fragment.itemCartIdsSelected::add)
                }
            }
            if (cartModel.cart.shop?.isOffline7Days().getDefault()) {
                fragment.displayNoticeShopOffline(
                    shopName = cartModel.cart.shop?.userName ?: "",
                    shop = cartModel.cart.shop!!,
                    doNext = CartShopNoticeDismissAction
                )
            }
        }
        else {
            // A null shop skips the loop but still reaches the view model call and the label
            // update.
            cartModel?.itemsCartModel?.forEach { itemModel ->
                if (itemModel.isSelected) fragment.productSelectedCount--
                if (fragment.products.contains(itemModel.product)) {
                    fragment.products.remove(itemModel.product)
                }
                if (fragment.itemCartIdsSelected.contains(itemModel.itemCart.id)) {
                    fragment.itemCartIdsSelected.remove(itemModel.itemCart.id)
                }
            }
        }

        fragment.viewModel.onSelectShop(cartModel)

        cartModel?.also {
            fragment.viewModel.updateCheckoutParam(cartModel = it)
            fragment.viewModel.getPreviewCartCheckout()
        }

        fragment.view!!.findViewById<TextView>(R.id.tvSelectAllNew).text = fragment.requireContext().getString(
            R.string.select_all_d_d,
            fragment.productSelectedCount,
            fragment.totalProductCount
        )
    }
}
