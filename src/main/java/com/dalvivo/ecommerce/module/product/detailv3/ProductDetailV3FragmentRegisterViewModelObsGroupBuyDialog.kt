/*
 * Captures the product, group and room when built and, on each invoke, shows a new group-buy sheet
 * on the fragment's child fragment manager. The sheet's order result goes to a new
 * ProductDetailV3FragmentRegisterViewModelObsGroupBuyDialogOrderResult, which forwards it to the
 * view model.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyBottomSheetDialog
import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.Product

/**
 * Opens the group-buy sheet, preselecting the group and room the caller supplies. Both titles come
 * from string resources.
 */
internal class ProductDetailV3FragmentRegisterViewModelObsGroupBuyDialog(
    private val owner: ProductDetailV3Fragment,
    private val product: Product,
    private val groupDefault: Group,
    private val roomOrder: OrderRoom
) : () -> Unit {

    override fun invoke() {
        // Because the sheet is shown with childFragmentManager, it belongs to the fragment and
        // goes away with it.
        OrderProductGroupBuyBottomSheetDialog(
            title = owner.getString(R.string.group_buy),
            button = owner.getString(R.string.buy_now),
            product = product,
            group = groupDefault,
            orderRoom = roomOrder,
            onResultOrder = ProductDetailV3FragmentRegisterViewModelObsGroupBuyDialogOrderResult(owner)
        ).show(owner.childFragmentManager, "OrderProductGroupBuyBottomSheetDialog")
    }
}
