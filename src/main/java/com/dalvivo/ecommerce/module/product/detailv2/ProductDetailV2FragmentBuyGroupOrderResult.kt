/*
 * Passes a group-buy order result to the fragment's view model unchanged. It forwards the quantity
 * and the variation group, group and order room, which may each be null.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import com.dalvivo.ecommerce.pojo.model.Group
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.VariationGroup

internal class ProductDetailV2FragmentBuyGroupOrderResult(
  private val fragment: ProductDetailV2Fragment,
) : (Int, VariationGroup?, Group?, OrderRoom?) -> Unit {
  override fun invoke(quantity: Int, variationGroup: VariationGroup?, group: Group?, orderRoom: OrderRoom?) {
    fragment.viewModel.onBuyGroup(quantity, variationGroup, group, orderRoom)
  }
}
