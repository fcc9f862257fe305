/*
 * Row holding the filter search models. Its diff id comes only from the item type's value, not
 * from the models it holds.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import com.dalvivo.ecommerce.module.search.model.FilterSearchModel

class ItemSystemCategoriesFilter (
    var filterSearchModels: List<FilterSearchModel>
): ItemSystemCategories(SystemCategoriesType.ITEM_FILTER){
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
