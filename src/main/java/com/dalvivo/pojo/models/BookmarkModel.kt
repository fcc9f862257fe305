/*
 * Pairs a bookmark type string with a post or product; getBookmarkType maps that string to an
 * enum.
 */
package com.dalvivo.pojo.models

import com.dalvivo.ecommerce.pojo.model.Product

data class BookmarkModel(
    val type: String? = null,
    val post: Feed? = null,
    val product: Product? = null
) {

    /**
     * Returns null when type is null or matches no value.
     */
    fun getBookmarkType(): BookmarkType? =
        BookmarkType.values().firstOrNull { it.value == type }

    enum class BookmarkType(val value: String) {
        POST("post"), PRODUCT("product")
    }
}
