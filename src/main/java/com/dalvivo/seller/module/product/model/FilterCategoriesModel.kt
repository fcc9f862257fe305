/*
 * Wraps parcelable category filter entries, offering a four-item collapsed list and the full list.
 */
package com.dalvivo.seller.module.product.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterCategoriesModel(
    var categoryModels: List<FilterCategoryModel>? = null,
    var isShowMore: Boolean = false
) : Parcelable {

    /**
     * True only for five or more entries; a null list counts as empty.
     */
    val canShowMore: Boolean
        get() = (categoryModels ?: emptyList()).size > 4


    val categoriesModelShowLess: List<FilterCategoryModel>
        get() = categoryModels?.take(4) ?: emptyList()


    val categoriesModelShowMore: List<FilterCategoryModel>
        get() = categoryModels ?: emptyList()
}
