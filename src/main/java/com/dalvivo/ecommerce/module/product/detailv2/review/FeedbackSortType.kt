/*
 * Sort orders for feedback, each holding its lowercase string value.
 */
package com.dalvivo.ecommerce.module.product.detailv2.review

enum class FeedbackSortType(val value: String) {
    VOTE_STAR("vote_star"),
    CREATED_AT("created_at"),
}
