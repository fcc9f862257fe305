/*
 * Holds a response code and a URL mapped by Gson from "RspCode" and "url", and makes them
 * parcelable. Both fields may be null, and writeString and readString carry a null string through
 * the round trip.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VNPAYPaymentMethod(
    @SerializedName("RspCode") val rspCode: String? = null,
    @SerializedName("url") val url: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // rspCode goes first because createFromParcel passes its first readString to the first
        // constructor parameter.
        parcel.writeString(rspCode)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VNPAYPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): VNPAYPaymentMethod {
            return VNPAYPaymentMethod(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VNPAYPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VNPAYPaymentMethod> = Creator()
    }
}
