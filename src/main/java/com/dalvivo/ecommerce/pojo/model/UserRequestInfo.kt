/*
 * Describes a user's refund request (address, note, refund method, time and amount), parsed from
 * JSON and passed between Android components as a Parcelable. The nullable Address and Long are
 * written as a 0/1 presence flag ahead of their data. The strings rely on Parcel's own null
 * handling, and createFromParcel reads everything back in the same sequence.
 */
package com.dalvivo.ecommerce.pojo.model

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
) : Parcelable {
    /**
     * Maps the stored refund method string to a TypePaymentMethod and falls back to CASH whenever
     * the lookup returns null, so callers never receive null.
     */
    fun getPaymentMethod(): TypePaymentMethod {
        return TypePaymentMethod.getPaymentMethodByNameQuery(refundMethod) ?: TypePaymentMethod.CASH
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        address.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested Address writes itself inline into the same parcel. Address.CREATOR
                // must consume exactly what it writes, or the note, strings and amount that follow
                // will be misread.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(note)
        parcel.writeString(refundMethod)
        parcel.writeString(time)
        totalMoney.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserRequestInfo> {
        override fun createFromParcel(parcel: Parcel): UserRequestInfo {
            return UserRequestInfo(
                    address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    note = parcel.readString(),
                    refundMethod = parcel.readString(),
                    time = parcel.readString(),
                    totalMoney = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserRequestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
