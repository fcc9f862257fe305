/*
 * Kinds of product detail list items, each paired with its own Int value, running from 0 to 6 in
 * declaration order.
 */
package com.dalvivo.ecommerce.module.product.detailv2.info

enum class ItemProductDetailInfoType(val value: Int) {
    TYPE_PRODUCT_DETAIL_INFO(0),
    TYPE_ALMOST_PRODUCT(1),
    TYPE_SIMILAR_PRODUCTS(2),
    TYPE_OTHER_SHOP_PRODUCT(3),
    TYPE_HEADER_SUGGEST_PRODUCTS(4),
    TYPE_PRODUCT_SUGGEST(5),
    TYPE_PRODUCT_SUGGEST_BEST_PRICE(6)
}
