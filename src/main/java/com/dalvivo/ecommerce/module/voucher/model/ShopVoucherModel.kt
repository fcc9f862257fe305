/*
 * Wraps a Voucher for shop voucher lists, adding a selection flag, a shop id and a shop avatar.
 * Its display getters forward to the wrapped voucher. It is made Parcelable by writing the
 * voucher's own parcel data followed by the extra fields, and Creator reads them back in the same
 * order.
 */
package com.dalvivo.ecommerce.module.voucher.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dalvivo.ecommerce.pojo.model.Voucher

class ShopVoucherModel(
    var voucher: Voucher,
    var isSelected: Boolean = false,
    var voucherModelShopId: String? = null,
    var shopAvatar: String? = null
) :
    Parcelable {
    val shopId get() = voucher.shopId

    val image get() = voucher.image

    val typeClassify get() = voucher.typeClassify

    /**
     * Returns an empty string when no avatar was set, so callers never receive null.
     */
    fun getVoucherModelShopAvatar() = shopAvatar ?: ""

    fun getVoucherValueByTypeClassify(context: Context) =
        voucher.getVoucherValueByTypeClassify(context)

    fun getVoucherCondition(context: Context) = voucher.getVoucherCondition(context)

    fun getExtTime(context: Context) = voucher.getExtTime(context)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must exactly match the read order in createFromParcel: voucher, flag, shop
     * id, avatar. Any reordering would make the fields read back into the wrong places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        voucher.writeToParcel(out, flags)
        // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeString(voucherModelShopId)
        out.writeString(shopAvatar)
    }

    class Creator : Parcelable.Creator<ShopVoucherModel> {
        override fun createFromParcel(parcel: Parcel): ShopVoucherModel {
            return ShopVoucherModel(
                Voucher.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopVoucherModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopVoucherModel> = Creator()
    }
}
