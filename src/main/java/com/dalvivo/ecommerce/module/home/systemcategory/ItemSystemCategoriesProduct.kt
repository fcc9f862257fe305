/*
 * Row wrapping one Product. Its diff id is the ITEM_PRODUCT type's value, so every product row
 * gets the same id whatever product it holds.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import com.dalvivo.ecommerce.pojo.model.Product

class ItemSystemCategoriesProduct(
    var product: Product,
): ItemSystemCategories(SystemCategoriesType.ITEM_PRODUCT){
        override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
