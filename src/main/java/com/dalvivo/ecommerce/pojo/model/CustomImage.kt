/*
 * Describes an image by its URL, optional horizontal and vertical percent offsets and a variant
 * name, and lets it pass through an Android Parcel. The write and read sides use one fixed order:
 * URL, flagged x offset, flagged y offset, variant name. Any change to one side must also be made
 * to the other.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CustomImage (
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("x_percent_offset")
        var xPercentOffset: Float? = null,
        @SerializedName("y_percent_offset")
        var yPercentOffset: Float? = null,
        var variantName: String? = null): Parcelable {

    companion object CREATOR : Parcelable.Creator<CustomImage> {
        override fun createFromParcel(parcel: Parcel): CustomImage {
            // Arguments are evaluated left to right, which matches the write order. A flag of 0
            // yields null and skips the float read, so a null x offset leaves the stream at the y
            // flag.
            return CustomImage(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<CustomImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // Each offset is preceded by a 0/1 flag marking whether it is present
        val xPercentOffset = this.xPercentOffset
        if (xPercentOffset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(xPercentOffset)
        }
        val yPercentOffset = this.yPercentOffset
        if (yPercentOffset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(yPercentOffset)
        }
        parcel.writeString(variantName)
    }
}
