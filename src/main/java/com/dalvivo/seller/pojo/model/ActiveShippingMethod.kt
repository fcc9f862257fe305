/*
 * Parcels a nullable Boolean flag as two ints, a presence marker and then the value.
 * createFromParcel reads them in the same order, so the two methods must change together.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ActiveShippingMethod(
    @SerializedName("is_active")
    val isActive: Boolean? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ActiveShippingMethod> {
        override fun createFromParcel(parcel: Parcel): ActiveShippingMethod {
            return ActiveShippingMethod(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<ActiveShippingMethod?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // presence marker followed by the value
        if (isActive == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Written only when the flag is set, so null takes one int and a value takes two.
            out.writeInt(if (isActive) 1 else 0)
        }
    }
}
