/*
 * Wraps a single status text, read by Gson from the JSON key textStatus and written to a Parcel as
 * one string that Creator reads back.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShippingDetail(
    @SerializedName(value = "textStatus")
    var textStatus : String
): Parcelable {

    class Creator:Parcelable.Creator<ShippingDetail>{
        override fun createFromParcel(parcel: Parcel): ShippingDetail {
            // The !! throws if the parcel holds a null string, because textStatus is non-null.
            return ShippingDetail(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShippingDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(textStatus)
    }
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingDetail> = Creator()
    }

}
