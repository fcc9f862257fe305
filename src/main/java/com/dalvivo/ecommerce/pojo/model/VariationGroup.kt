/*
 * Describes one variant's stock, sales and group-buy pricing, read by Gson from snake_case keys,
 * and carries it through a Parcel. writeToParcel and Creator.createFromParcel walk the six fields
 * in the same order. Each nullable number is framed by an int flag, so null survives the round
 * trip.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VariationGroup(
    @SerializedName("variant_id") var variantId: String? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("sold") var sold: Int? = null,
    @SerializedName("discount") var discount: Long? = null,
    @SerializedName("group_buy_price") var groupBuyPrice: Long? = null,
    @SerializedName("group_buy_price_hidden") var groupBuyPriceHidden: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(variantId)
        // Nullable numbers are written as a presence flag followed by the value
        if (quantity == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(quantity!!) }
        if (sold == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(sold!!) }
        // The flag is an int but the value is a long, so the reader must follow the flag with
        // readLong.
        if (discount == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(discount!!) }
        if (groupBuyPrice == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(groupBuyPrice!!) }
        parcel.writeString(groupBuyPriceHidden)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<VariationGroup> {
        /**
         * Kotlin evaluates arguments left to right, so each flag is read just before its value,
         * matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): VariationGroup = VariationGroup(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<VariationGroup?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariationGroup> = Creator()
    }
}
