/*
 * Loading indicator row with no data, identified for diffing by its ITEM_LOADING type value.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

class ItemSystemCategoriesLoading : ItemSystemCategories(SystemCategoriesType.ITEM_LOADING){
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
