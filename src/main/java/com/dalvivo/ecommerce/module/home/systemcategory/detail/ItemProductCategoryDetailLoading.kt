/*
 * Loading row with no data; its diff id is the ITEM_LOADING number.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

class ItemProductCategoryDetailLoading : ItemProductCategoryDetail(ProductCategoryDetailType.ITEM_LOADING) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
