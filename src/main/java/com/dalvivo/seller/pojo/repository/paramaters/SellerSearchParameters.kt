/*
 * Seller search criteria made of a keyword, a category list and a shop id, each allowed to be
 * null.
 */
package com.dalvivo.seller.pojo.repository.paramaters

data class SellerSearchParameters(
    var keyword: String?,
    var categories: List<String>?,
    var shopId: String?
)
