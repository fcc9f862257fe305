/*
 * Wraps a GroupBuyShop with null-safe getters for display. Missing text becomes empty, missing
 * products become an empty list, and start and end times are converted from GMT strings to the
 * dd-MM-yyyy HH:mm pattern. Every getter recomputes its value from groupBuyShop on each read.
 */
package com.dalvivo.seller.module.groupbuy.manager

import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.seller.pojo.model.GroupBuyProduct
import com.dalvivo.seller.pojo.model.GroupBuyShop

class GroupBuyShopModel(val groupBuyShop: GroupBuyShop) {
    val name: String
        get() = groupBuyShop.name.orEmpty()

    val discountType: String
        get() = groupBuyShop.discountType.orEmpty()

    val products : List<GroupBuyProduct>
         get() = groupBuyShop.products ?: emptyList()

    val startTime : String
        get() = DateTimeUtils.convertGMTToDateString(groupBuyShop.startTime.orEmpty(), "dd-MM-yyyy HH:mm")

    val endTime : String
        get() = DateTimeUtils.convertGMTToDateString(groupBuyShop.endTime.orEmpty(), "dd-MM-yyyy HH:mm")

    /**
     * Joins the two formatted times with " - ", so each read formats both times again.
     */
    val timeRange : String
        get() = "$startTime - $endTime"
}
