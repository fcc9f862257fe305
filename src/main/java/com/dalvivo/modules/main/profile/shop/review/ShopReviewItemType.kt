/*
 * Numeric view types separate the filter row from the review rows.
 */
package com.dalvivo.modules.main.profile.shop.review

enum class ShopReviewItemType(val value: Int) {
    TYPE_FILTER (0),
    TYPE_REVIEW (1)
}
