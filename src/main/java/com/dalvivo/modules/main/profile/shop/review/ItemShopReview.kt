/*
 * Base for list rows, each carrying a row type and a diff identity string.
 */
package com.dalvivo.modules.main.profile.shop.review

abstract class ItemShopReview(val itemType: ShopReviewItemType) {
    abstract fun getDiffUtilId(): String
}
