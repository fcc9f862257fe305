/*
 * Binds one product so a group-buy picker can report quantity, variation group, group and room,
 * then forwards all of them to the view model's onBuyGroup.
 */
package com.dalvivo.ecommerce.module.home

import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.VariationGroup

internal class HomeCommerceBuyGroupAction(
    private val fragment: HomeCommerceFragment,
    private val product: Product
) : (Int, VariationGroup?, Group?, OrderRoom?) -> Unit {
    override fun invoke(
        quantity: Int,
        variation: VariationGroup?,
        group: Group?,
        room: OrderRoom?
    ) {
        // Null values are passed on as given, and this class checks none of them.
        fragment.viewModel.onBuyGroup(product, quantity, variation, group, room)
    }
}
