/*
 * Forwards a group-buy dialog result (quantity, variation group, group and room) unchanged to the
 * owner's view model through onBuyGroup.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.VariationGroup

internal class ProductDetailV3FragmentRegisterViewModelObsGroupBuyDialogOrderResult(private val owner: ProductDetailV3Fragment) :
    (Int, VariationGroup?, Group?, OrderRoom?) -> Unit {
    override fun invoke(
        quantity: Int,
        variationGroup: VariationGroup?,
        group: Group?,
        roomOrder: OrderRoom?
    ) {
        // The nullable arguments are not checked here; any of them may arrive null.
        owner.viewModel.onBuyGroup(quantity, variationGroup, group, roomOrder)
    }
}
