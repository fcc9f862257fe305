/*
 * Pairs each feedback sort option with the string value it carries.
 */
package com.dalvivo.modules.main.profile.shop.review

enum class FeedbackSortType(val value: String) {
    VOTE_STAR("vote_star"),
    CREATED_AT("created_at")
}
