/*
 * Handles a join click in the group-buy dialog. If the room is already joined, it only shows a
 * toast; otherwise it asks the view model to buy into that room.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.OrderRoom

internal class ProductDetailV2FragmentRoomGroupBuyDialogJoinClick(
  private val fragment: ProductDetailV2Fragment,
) : (OrderRoom) -> Unit {
  override fun invoke(orderRoom: OrderRoom) {
    if (orderRoom.joined.getDefault()) {
      fragment.showToast(fragment.getString(R.string.you_joined_group_buy))
      return
    }
    fragment.viewModel.requestBuyGroup(orderRoom)
  }
}
