/*
 * Row holding the category list. Its diff id is only the item type's value, so two category rows
 * get the same id regardless of contents.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import com.dalvivo.ecommerce.pojo.model.Category

class ItemSystemCategoriesCategory (
    var categories: List<Category>
): ItemSystemCategories(SystemCategoriesType.ITEM_CATEGORY){
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
