/*
 * Describes a shop's size chart, read from JSON by Gson and passed between Android components as a
 * Parcelable. All nine fields are nullable strings. writeToParcel writes them and CREATOR reads
 * them back in declaration order, so a round trip gives a copy that is equal under the data
 * class's generated equals. Type lists the chart kinds with a label resource for each, but this
 * class does not match the type string against it.
 */
package com.dalvivo.seller.pojo.model.size_chart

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
    @SerializedName("preview") var previewHtml: String? = null,
    @SerializedName("shop_id") var shopId: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
) : Parcelable {

    /**
     * This order must match the argument order in createFromParcel; swapping two lines would
     * silently swap those two strings on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sizeChartId)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(imageUrl)
        parcel.writeString(previewHtml)
        parcel.writeString(shopId)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Type(val typeName: String, val nameRes: Int) {
        SYSTEM("SYSTEM", R.string.bidu_template),
        IMAGE("IMAGE", R.string.seller_design);
    }

    companion object CREATOR : Parcelable.Creator<SizeChart> {
        override fun createFromParcel(parcel: Parcel): SizeChart {
            return SizeChart(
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
        }

        override fun newArray(size: Int): Array<SizeChart?> {
            return arrayOfNulls(size)
        }
    }

}
