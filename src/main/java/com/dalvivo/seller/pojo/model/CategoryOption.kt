package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An attribute a category asks of its products (brand, material, size detail...): how it is
 * filled (type), the offered options, and the values chosen before (history).
 */
@Parcelize
data class CategoryOption(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("is_required") var isRequired: Boolean? = null,
    @SerializedName("is_allow_multiple_values") var isAllowMultipleValues: Boolean? = null,
    @SerializedName("fashion_type") var fashionType: Int? = null,
    @SerializedName("options") var options: List<String?>? = null,
    @SerializedName("values") var values: List<String?>? = null
) : Parcelable {

    /**
     * How a value is entered: typed in, picked from options, or both.
     */
    enum class CategoryOptionType(val value: String) {
        TYPE_INPUT("input"),
        TYPE_SELECT("select"),
        TYPE_CUSTOM("custom");

        companion object {
            /**
             * Exact match on value; null or unknown gives null.
             */
            fun getType(value: String?): CategoryOptionType? = values().firstOrNull { it.value == value }
        }
    }
}
