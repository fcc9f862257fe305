/*
 * Holds price-update limits and flags and parcels them. The nullable remainingCount is encoded as
 * a presence flag followed by its value, and each Boolean as 1 or 0.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

class UpdatePriceExtra(
    var remainingCount: Int? = null,
    var isUpdateTimeEnable: Boolean = true,
    var isEnableUpdate: Boolean = true,
): Parcelable {

    constructor(parcel: Parcel) : this(
        remainingCount = parcel.readInt().run {
            if (this == 0) {
                null
            } else {
                parcel.readInt()
            }
        },
        isUpdateTimeEnable = parcel.readInt() != 0,
        isEnableUpdate = parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The inner block writes the flag 1 before the outer writeInt writes the value, so 2
        // becomes 1 then 2, while null becomes a single 0.
        parcel.writeInt(remainingCount.run {
            if (this == null) {
                0
            } else {
                parcel.writeInt(1)
                this
            }
        })

        parcel.writeInt(if (isUpdateTimeEnable) 1 else 0)

        parcel.writeInt(if (isEnableUpdate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdatePriceExtra> {

        const val MAX_UPDATE_REMAINING = 3

        override fun createFromParcel(parcel: Parcel): UpdatePriceExtra {
            return UpdatePriceExtra(parcel)
        }

        override fun newArray(size: Int): Array<UpdatePriceExtra?> {
            return arrayOfNulls(size)
        }
    }
}
