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
         * Declared inside the companion, so outside callers need the companion in scope or
         * imported.
         */
        fun FilterSearchProductModel.toStringJson(): String {
            val gson = Gson()
            return gson.toJson(this)
        }
    }
}
