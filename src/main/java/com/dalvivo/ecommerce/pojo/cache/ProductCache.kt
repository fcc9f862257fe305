/*
 * Keeps products in memory for 30 seconds each, keyed by id, alongside a list of bookmarked
 * product ids. Both are plain collections with no locking.
 */
package com.dalvivo.ecommerce.pojo.cache

import com.dalvivo.ecommerce.pojo.model.Product

class ProductCache {

    private val productsBookmarked = mutableListOf<String>()
    private val productCache = HashMap<String, Product>()
    private val timeCache = HashMap<String, Long>()

    fun save(product: Product) {
        val currentMillis = System.currentTimeMillis() / 1000
        productCache[product.id ?: ""] = product
        timeCache[product.id ?: ""] = currentMillis
    }

    // Times are stored in seconds; entries older than 30 of them are treated as missing
    fun get(id: String): Product? {
        val currentMillis = System.currentTimeMillis() / 1000
        // An unknown id gets time 0, so it is always stale. For example, a product saved at second
        // 1000 is returned at 1029 (29 < 30) but becomes null at 1030.
        val productTime = (timeCache[id] ?: 0)
        return if (currentMillis - productTime < 30) {
            productCache[id]
        } else {
            null
        }
    }

    fun updateProductsBookmarked(products: List<String>) {
        productsBookmarked.clear()
        productsBookmarked.addAll(products)
    }

    fun addProductBookmarked(productId: String) {
        if (productsBookmarked.contains(productId)) {
            return
        }
        productsBookmarked.add(productId)
    }

    fun removeProductBookmarked(productId: String) {
        if (productsBookmarked.contains(productId)) {
            // removeAll drops every copy of the id, which covers duplicates that
            // updateProductsBookmarked may have put in the list.
            productsBookmarked.removeAll { it == productId }
        }
    }

    fun updateProductBookmark(productId: String, isBookmarked: Boolean) {
        if (isBookmarked) {
            addProductBookmarked(productId)
        } else {
            removeProductBookmarked(productId)
        }
    }

    /**
     * An empty list gives null instead of false. Otherwise, a null or absent id gives false.
     */
    fun isProductBookmarked(productId: String?): Boolean? {
        if (productsBookmarked.isEmpty()) {
            return null
        }
        return productsBookmarked.contains(productId)
    }
}
