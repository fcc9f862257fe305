/*
 * Carries a per-variant group-buy setting parsed by Gson, namely the variant id, quantity,
 * discount and group buy price, all nullable, and makes it Parcelable.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VariationGroup(
    @SerializedName("variant_id")
    var variantId: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("discount")
    var discount: Long? = null,
    @SerializedName("group_buy_price")
    var groupBuyPrice: Long? = null

) : Parcelable {
    /**
     * Reads fields in writeToParcel's order; for quantity, discount and price an int flag of 0
     * means null, otherwise the value follows, so each flag must be read before its value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    /**
     * Writes variantId as a nullable string, then a 0 or 1 flag before each numeric field;
     * changing this order breaks the reading constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(variantId)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(discount!!)
        }
        if (groupBuyPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(groupBuyPrice!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariationGroup> {
        override fun createFromParcel(parcel: Parcel): VariationGroup {
            return VariationGroup(parcel)
        }

        override fun newArray(size: Int): Array<VariationGroup?> {
            return arrayOfNulls(size)
        }
    }

}
