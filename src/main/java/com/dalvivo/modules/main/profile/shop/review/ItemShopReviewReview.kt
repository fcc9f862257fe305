/*
 * Review row holding feedback entries; its diff id is the row type value alone.
 */
package com.dalvivo.modules.main.profile.shop.review

import com.dalvivo.ecommerce.pojo.model.Feedback

class ItemShopReviewReview(var shopReviews: List<Feedback>) :
    ItemShopReview(ShopReviewItemType.TYPE_REVIEW) {
    override fun getDiffUtilId() = itemType.value.toString()
}
