/*
 * Describes a user's request with an optional address, note, refund method, time and total money,
 * and parcels it so that each nullable non-string field is preceded by a 0 or 1 presence flag. The
 * payment method is derived from refundMethod on every read rather than stored, so only the five
 * constructor fields travel through the parcel.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserRequestInfo(
    @SerializedName("address")
    val address: Address? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("refund_method")
    val refundMethod: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("total_money")
    val totalMoney: Long? = null
): Parcelable {

    val paymentMethod: TypePaymentMethod?
        get() {
            return TypePaymentMethod.getPaymentMethodByNameQuery(refundMethod)
        }

    constructor(parcel: Parcel) : this(
        address = parcel.readInt().run {
            if (this == 0) {
                null
            } else {
                Address.CREATOR.createFromParcel(parcel)
            }
        },
        note = parcel.readString(),
        refundMethod = parcel.readString(),
        time = parcel.readString(),
        totalMoney = parcel.readInt().run {
            if (this == 0) {
                null
            } else {
                parcel.readLong()
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Writes the presence flag before the Address's own fields so that the reader knows
        // whether to call Address.CREATOR.
        address.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(note)

        parcel.writeString(refundMethod)

        parcel.writeString(time)

        // For example, 50000 becomes 1 then the long 50000, and null becomes a single 0, matching
        // the reader above.
        totalMoney.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(this)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRequestInfo> {
        override fun createFromParcel(parcel: Parcel): UserRequestInfo {
            return UserRequestInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserRequestInfo?> {
            return arrayOfNulls(size)
        }
    }

}
