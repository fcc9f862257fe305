/*
 * Product header row with no data. Its diff id is the ITEM_HEADER_PRODUCT type's value.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

class ItemSystemCategoriesHeaderProduct : ItemSystemCategories(SystemCategoriesType.ITEM_HEADER_PRODUCT){
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
