package com.dalvivo.seller.module.product.model

import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parcelize

@Parcelize
class FilterSearchProductModel(
    val categories: List<FilterCategoryModel>? = null,
) : Parcelable {

    companion object {
        /**
         * The filter as JSON, so two filters can be compared by their content.
         */
        fun toStringJson(filter: FilterSearchProductModel): String {
            val gson = Gson()
            return gson.toJson(filter)
        }
    }
}
