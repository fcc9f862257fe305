/*
 * A row carrying the shop's feedback data. Its diff id is the item type's value, so fresh feedback
 * replaces the content of the existing review row.
 */
package com.dalvivo.modules.main.profile.shop.adapter

import com.dalvivo.ecommerce.pojo.model.FeedbackData

class ItemShopProfileReview(
    var feedbackData: FeedbackData
) :
    ItemShopProfile(itemType = ShopProfileItemType.TYPE_REVIEW) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
