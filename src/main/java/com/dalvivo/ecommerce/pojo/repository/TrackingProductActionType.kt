/*
 * Defines product tracking actions, each carrying its lowercase snake_case text in value.
 */
package com.dalvivo.ecommerce.pojo.repository

enum class TrackingProductActionType(val value: String) {
    VIEW_PRODUCT("view_product"),
    ADD_CART_IN_STREAM("add_cart_in_stream"),
    ADD_CART("add_cart"),
    BUY_PRODUCT("buy_product"),
    BUY_PRODUCT_IN_STREAM("buy_product_in_stream"),
    ADD_PRODUCT_TO_FAVORITE("add_product_to_favorite")
}
