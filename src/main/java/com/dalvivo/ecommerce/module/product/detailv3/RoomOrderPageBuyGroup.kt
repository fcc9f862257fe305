/*
 * Handles a tap on a group-buy room, after checking whether the user already belongs to it.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import com.dalvivo.common.ext.getDefault
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.pojo.model.OrderRoom

class RoomOrderPageBuyGroup(private val fragment: ProductDetailV3Fragment) : (OrderRoom) -> Unit {
    override fun invoke(room: OrderRoom) {
        // A joined user gets only a toast and no new request.
        if (room.joined.getDefault()) {
            fragment.showToast(fragment.getString(R.string.you_joined_group_buy))
        }
        else {
            // Any other user has the view model request a group buy for this room.
            fragment.viewModel.requestBuyGroup(room)
        }
    }
}
