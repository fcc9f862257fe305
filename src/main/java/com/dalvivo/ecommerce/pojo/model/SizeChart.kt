/*
 * Describes a size chart received as JSON and passed between Android components as a Parcelable,
 * with its nine string fields written and read back in constructor order. Its nested enum pairs
 * each chart type text with a string resource for display, while the type field itself stays a
 * plain string.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dalvivo.common.R

data class SizeChart(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("size_chart_id") val sizeChartId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("shop_id") var shopId: String? = null,
    @SerializedName("preview") var previewHtml: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("created_at") var createdAt: String? = null
) : Parcelable {
    /**
     * Each constant links a type text to a string resource from the common module. Nothing here
     * converts the type field into a constant.
     */
    enum class Type(val typeName: String, val nameRes: Int) {
        IMAGE(typeName = "IMAGE", nameRes = R.string.seller_design),
        SYSTEM(typeName = "SYSTEM", nameRes = R.string.bidu_template)
    }

    /**
     * Fields go out in constructor order and createFromParcel reads them back by position, so
     * adding or reordering a field means editing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sizeChartId)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(imageUrl)
        parcel.writeString(shopId)
        parcel.writeString(previewHtml)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SizeChart> {
            override fun createFromParcel(parcel: Parcel) =
                SizeChart(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<SizeChart>(size)
        }
    }
}
