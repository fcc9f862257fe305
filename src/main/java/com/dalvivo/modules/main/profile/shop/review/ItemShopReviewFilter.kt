/*
 * Filter row holding per-star totals; its diff id comes from the row type alone, not from the
 * hearts list.
 */
package com.dalvivo.modules.main.profile.shop.review

import com.dalvivo.ecommerce.pojo.model.FeedbackData

class ItemShopReviewFilter(var hearts: List<FeedbackData.GeneralFeedbackInfo.TotalByStar>) :
    ItemShopReview(ShopReviewItemType.TYPE_FILTER) {
    override fun getDiffUtilId() = itemType.value.toString()
}
