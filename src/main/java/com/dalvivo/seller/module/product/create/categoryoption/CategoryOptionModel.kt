/*
 * Pairs a category option with its chosen string values as a parcelable data class and sorts it
 * into one of three kinds: a non-null fashionType gives the detail-size kind, a name accepted by
 * onCheckLocalizedBrand gives the default kind, and anything else gives the other kind.
 */
package com.dalvivo.seller.module.product.create.categoryoption

import android.os.Parcelable
import com.dalvivo.common.localized.onCheckLocalizedBrand
import com.dalvivo.seller.pojo.model.CategoryOption
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CategoryOptionModel(
    var categoryOption: CategoryOption? = null,
    var values: List<String>? = null
) : Parcelable {
    enum class TypeOptionCategory { TYPE_DETAIL_SIZE, TYPE_DEFAULT, TYPE_OTHER }

    val typeOptionCategory
        get() = when {
            // This check comes first, so an option that has a fashionType and a brand name is
            // still the detail-size kind.
            categoryOption?.fashionType != null -> {
                TypeOptionCategory.TYPE_DETAIL_SIZE
            }
            onCheckCategoryBrand() -> {
                TypeOptionCategory.TYPE_DEFAULT
            }
            else -> {
                TypeOptionCategory.TYPE_OTHER
            }
        }

    private fun onCheckCategoryBrand() = if (onCheckLocalizedBrand(categoryOption?.name)) {
        true
    } else {
        false
    }
}
