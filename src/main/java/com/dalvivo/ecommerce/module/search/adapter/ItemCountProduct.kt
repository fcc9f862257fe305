/*
 * Holds a product count as one search row; its diff id is its constant type value.
 */
package com.dalvivo.ecommerce.module.search.adapter

class ItemCountProduct(var productCount: Int) :
    ItemSearchProduct(ItemSearchProductType.ITEM_COUNT_PRODUCT) {

    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
