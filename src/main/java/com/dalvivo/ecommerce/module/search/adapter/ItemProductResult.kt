/*
 * Holds the found products as one ITEM_PRODUCT_RESULT row in the search result list.
 */
package com.dalvivo.ecommerce.module.search.adapter

import com.dalvivo.ecommerce.pojo.model.Product

class ItemProductResult constructor(var products: List<Product>) : ItemSearchProduct(
    ItemSearchProductType.ITEM_PRODUCT_RESULT
) {
    /**
     * Returns "5", the ITEM_PRODUCT_RESULT value, whatever the products are.
     */
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
