/*
 * Keeps products in memory with the second each was saved, so get only hands back an entry within
 * 30 seconds of its last save, and separately holds a list of bookmarked product ids. save writes
 * both maps under the same key, and get reads both. The bookmark list can be replaced wholesale,
 * extended without duplicates, or pruned.
 */
package com.dalvivo.seller.pojo.cache

import com.dalvivo.seller.pojo.model.Product

class SellerProductCache {
    private val productCache = hashMapOf<String, Product>()
    private val timeCache = hashMapOf<String, Long>()
    private val productsBookmarked = mutableListOf<String>()

    fun save(product: Product) {
        val unixTime = (System.currentTimeMillis() / 1000L)
        // A null id is stored under the empty-string key, so all products without an id share one
        // entry.
        productCache[product.id ?: ""] = product
        timeCache[product.id ?: ""] = unixTime
    }

    fun get(id: String): Product? {
        val unixTime = (System.currentTimeMillis() / 1000L)
        // An id that was never saved gets time 0, so the age equals the current time and get
        // returns null.
        val productTime = timeCache[id] ?: 0L
        val limit = 30L
        // Example: saved at second 1000 and read at 1029 gives 29 < 30, so it is returned; read at
        // 1030, it is treated as expired. Expired entries stay in both maps.
        return if ((unixTime - productTime) < limit) {
            productCache[id]
        } else {
            null // expired
        }
    }

    fun updateProductsBookmarked(products: List<String>) {
        productsBookmarked.clear()
        productsBookmarked.addAll(products)
    }

    fun addProductBookmarked(product: String) {
        val productBookmarked = productsBookmarked.firstOrNull { bookmark ->
            bookmark == product
        }
        if (productBookmarked != null) {
            return // already saved
        }
        productsBookmarked.add(product)
    }

    fun removeProductBookmarked(product: String) {
        val productBookmarked = productsBookmarked.firstOrNull { bookmark ->
            bookmark == product
        }
        if (productBookmarked == null) {
            return // not bookmarked
        } else {
            productsBookmarked.removeAll { bookmark ->
                bookmark == product
            }
        }
    }

    fun isProductBookmarked(product: String?): Boolean? {
        // null means the list is empty, which is kept apart from false; a null product matches no
        // bookmark and so gives false.
        return if (productsBookmarked.isEmpty()) null
        else productsBookmarked.any { bookmark -> bookmark == product }
    }
}
