/*
 * Ranking modes whose value strings select the product-ranking row layout.
 */
package com.dalvivo.seller.module.statistics.product_rank

enum class RankingType(val value: String) {
    REVENUE("REVENUE"), SOLD("SOLD"), ADD_TO_CART("ADD_TO_CART");
}
