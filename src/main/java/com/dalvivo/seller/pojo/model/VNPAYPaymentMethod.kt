/*
 * Holds a VNPAY payment response, the RspCode value and a url, read from JSON through the Gson
 * SerializedName keys and passed between Android components as a Parcelable.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VNPAYPaymentMethod(
    @SerializedName("RspCode")
    var rspCode: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, rspCode then url; either may
     * be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rspCode)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VNPAYPaymentMethod> {
        override fun createFromParcel(parcel: Parcel): VNPAYPaymentMethod {
            return VNPAYPaymentMethod(parcel)
        }

        override fun newArray(size: Int): Array<VNPAYPaymentMethod?> {
            return arrayOfNulls(size)
        }
    }

}
