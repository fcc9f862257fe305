/*
 * Handles a tap on a group-buy room: a room already joined shows a toast, and any other room is
 * passed to the view model's join request.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.common.ext.default
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.OrderRoom

internal class ProductDetailV3FragmentDisplayOrderRoomGroupBuyJoin(private val owner: ProductDetailV3Fragment) :
    (OrderRoom) -> Unit {
    override fun invoke(room: OrderRoom) {
        // The joined flag goes through default before the test, and only a true result counts as
        // joined.
        if (room.joined.default == true) {
            owner.showToast(owner.getString(R.string.you_joined_group_buy))
        } else {
            owner.viewModel.requestBuyGroup(room)
        }
    }
}
