/*
 * Records which voucher id of which classify gave an order what discount, and parcels the fields
 * by hand: classify, then a discount presence flag and its value, then id. Parcel keeps no field
 * names, so createFromParcel must read them in that same order.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VoucherOrder(
    @SerializedName("classify")
    val classify: String? = null,

    @SerializedName("discount")
    val discount: Int? = null,

    @SerializedName("id")
    val id: String? = null
) : Parcelable {

    enum class TypeClassify(val value: String) {
        FREE_SHIPPING("free_shipping"),
        DISCOUNT("discount"),
        CASH_BACK("cash_back"),
        CASH_BACK_DISCOUNT("cash_back_discount")
    }

    /**
     * Returns the enum whose value equals classify, or null when classify is null or unlisted
     * (e.g. "shop").
     */
    fun typeClassify(): TypeClassify? {
        TypeClassify.values().forEach {
            if (it.value == classify) {
                return it
            }
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(classify)
        // Presence flag followed by the value when discount is set
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discount)
        }
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VoucherOrder> {
            override fun createFromParcel(parcel: Parcel): VoucherOrder {
                // The arguments are evaluated left to right, so the flag is read before the
                // discount and id is read last.
                return VoucherOrder(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VoucherOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
