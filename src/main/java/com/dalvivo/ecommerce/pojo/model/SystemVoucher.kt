/*
 * Groups vouchers under one classify string and parcels them as the string, a count and each
 * voucher in order. typeClassify matches classify against the Voucher.TypeClassify values and
 * gives null when none match.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

class SystemVoucher(
        val classify: String,
        val items: List<Voucher>
) : Parcelable {
    /**
     * The non-null assertion holds for data written by writeToParcel, since classify is never
     * null. A Parcel carrying a null string at this position throws here instead.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            List(parcel.readInt()) { Voucher.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classify)
        parcel.writeInt(items.size)
        for (voucher in items) {
            voucher.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    val typeClassify: Voucher.TypeClassify?
        get() {
            return Voucher.TypeClassify.values().firstOrNull { it.value == classify }
        }

    companion object CREATOR : Parcelable.Creator<SystemVoucher> {
        override fun createFromParcel(parcel: Parcel): SystemVoucher {
            return SystemVoucher(parcel)
        }

        override fun newArray(size: Int): Array<SystemVoucher?> {
            return arrayOfNulls(size)
        }
    }
}
