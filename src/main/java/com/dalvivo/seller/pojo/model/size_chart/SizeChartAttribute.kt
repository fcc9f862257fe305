/*
 * Models one size-chart attribute, read by Gson from snake_case JSON keys and Parcelable so it can
 * travel in Android bundles.
 */
package com.dalvivo.seller.pojo.model.size_chart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.seller.pojo.model.NameLocalized
import kotlinx.parcelize.Parcelize

@Parcelize
data class SizeChartAttribute(

    val name: NameLocalized? = null,

    @SerializedName("attribute_id")
    val attributeId: String = "",

    @SerializedName("type_input")
    val type: String? = null,

    @SerializedName("init_selected")
    val initSelected: Boolean = false

): Parcelable {

    enum class Type(val value: String) {
        NUMBER("number"),
        BRA_SIZE("bra_size")
    }

    /**
     * True if the en, vi or ko name is exactly "Size" (case-sensitive); a null name gives false.
     */
    fun isSizeAttribute(): Boolean {
        return name?.en == "Size" || name?.vi == "Size" || name?.ko == "Size"
    }
}
