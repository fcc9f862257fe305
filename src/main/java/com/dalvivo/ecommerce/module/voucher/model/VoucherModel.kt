/*
 * Pairs a Voucher with a selection flag and a nullable voucherType, and forwards its display
 * getters to the voucher. It parcels the voucher first and then its own two fields, and Creator
 * reads them in that same order.
 */
package com.dalvivo.ecommerce.module.voucher.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.ecommerce.pojo.model.Voucher

/**
 * voucherType has no default, so every caller must pass it, though null is accepted.
 */
class VoucherModel(
    var voucher: Voucher,
    var isSelected: Boolean = false,
    var voucherType: String?,
) : Parcelable {
    val shopId get() = voucher.shopId

    val image get() = voucher.image

    val typeClassify get() = voucher.typeClassify

    fun getVoucherValueByTypeClassify(context: Context) =
        voucher.getVoucherValueByTypeClassify(context)

    fun getVoucherCondition(context: Context) = voucher.getVoucherCondition(context)

    fun getExtTime(context: Context) = voucher.getExtTime(context)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must stay in step with createFromParcel: voucher, flag as 1 or 0, then type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        voucher.writeToParcel(out, flags)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(voucherType)
    }

    class Creator : Parcelable.Creator<VoucherModel> {
        override fun createFromParcel(parcel: Parcel): VoucherModel {
            // The flag is read back as true for any nonzero int.
            return VoucherModel(
                Voucher.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VoucherModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This must be a static field named CREATOR for Android to recreate the object from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherModel> = Creator()
    }

}
