/*
 * Holds an image URL with optional horizontal and vertical percent offsets, read from JSON, and
 * parcels them. The parcel layout is the URL string, then for each offset an int flag followed by
 * a float only when the value is present. createFromParcel reads in exactly that order, so
 * changing the order on either side would misread every field after it.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CustomImage(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("x_percent_offset")
    var xPercentOffset: Float? = null,
    @SerializedName("y_percent_offset")
    var yPercentOffset: Float? = null
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(url)
        val xPercentOffset = this.xPercentOffset
        // Flag 0 marks null, so an offset of 0.0f still writes flag 1 and comes back as 0.0f
        // rather than null.
        if (xPercentOffset == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeFloat(xPercentOffset)
        }

        val yPercentOffset = this.yPercentOffset
        if (yPercentOffset == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeFloat(yPercentOffset)
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomImage>
    {
        override fun createFromParcel(parcel: Parcel): CustomImage
        {
            val url = parcel.readString()
            // Any nonzero flag counts as present, which covers the 1 that writeToParcel writes.
            val xPercentOffset = if (parcel.readInt() == 0)
            {
                null
            }
            else
            {
                parcel.readFloat()
            }

            val yPercentOffset = if (parcel.readInt() == 0)
            {
                null
            }
            else
            {
                parcel.readFloat()
            }

            return CustomImage(url, xPercentOffset, yPercentOffset)
        }

        override fun newArray(size: Int): Array<CustomImage?>
        {
            return arrayOfNulls(size)
        }
    }
}
