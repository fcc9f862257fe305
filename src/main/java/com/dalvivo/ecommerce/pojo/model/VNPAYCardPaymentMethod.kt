/*
 * Holds a response code and a URL, which Gson fills from the JSON keys "RspCode" and "url", and
 * carries them across a Parcel. writeToParcel writes the two strings, and Creator.createFromParcel
 * reads them back in the same order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VNPAYCardPaymentMethod(
    @SerializedName("RspCode") val rspCode: String? = null,
    @SerializedName("url") val url: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel, rspCode first, or the two
        // fields come back swapped.
        parcel.writeString(rspCode)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VNPAYCardPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): VNPAYCardPaymentMethod {
            return VNPAYCardPaymentMethod(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VNPAYCardPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VNPAYCardPaymentMethod> = Creator()
    }
}
