/*
 * Pairs one Category with a mutable selection flag that starts unselected; Parcelize generates
 * parceling.
 */
package com.dalvivo.seller.module.product.model

import android.os.Parcelable
import com.dalvivo.seller.pojo.model.Category
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterCategoryModel(
    var category: Category,
    var isSelected: Boolean = false
) : Parcelable
