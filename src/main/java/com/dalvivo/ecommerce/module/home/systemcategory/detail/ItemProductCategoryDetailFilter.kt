/*
 * Row holding filter search models; its diff id is the type's number, shared by every filter row.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

import com.dalvivo.ecommerce.module.search.model.FilterSearchModel

class ItemProductCategoryDetailFilter(var filterSearchModels: List<FilterSearchModel>) : ItemProductCategoryDetail(ProductCategoryDetailType.ITEM_FILTER) {
    override fun getDiffUtilId(): String {
        return itemType.value.toString()
    }
}
