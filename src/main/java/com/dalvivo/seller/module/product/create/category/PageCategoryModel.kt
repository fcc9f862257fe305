/*
 * Parcelable holder for one category page: its category list, the selected category and the parent
 * category.
 */
package com.dalvivo.seller.module.product.create.category

import android.os.Parcelable
import com.dalvivo.seller.pojo.model.Category
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PageCategoryModel(
    var categories: List<Category>? = null,
    var selected: Category? = null,
    var parent: Category? = null
) : Parcelable
