/*
 * Holds the printed fields of a bill of lading and lets it pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step, because each field is
 * written and read back in the same fixed order with no names attached. Adding, removing or
 * reordering a property therefore needs the same change in both places, or every later field is
 * read from the wrong position.
 */
package com.dalvivo.common.widgets.bill

import android.os.Parcel
import android.os.Parcelable

data class BillOfLadingCode(
    var ladingCode: String? = null,
    var shippingUnit: String? = null,
    var orderCode: String? = null,
    var buyerName: String? = null,
    var buyerAddress: String? = null,
    var buyerPhoneNumber: String? = null,
    var sellerName: String? = null,
    var sellerAddress: String? = null,
    var sellerPhoneNumber: String? = null,
    var productInfos: List<String>? = null,
    var priceCollect: Long? = null,
    var paymentMethod: String? = null,
    var note: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ladingCode)
        parcel.writeString(shippingUnit)
        parcel.writeString(orderCode)
        parcel.writeString(buyerName)
        parcel.writeString(buyerAddress)
        parcel.writeString(buyerPhoneNumber)
        parcel.writeString(sellerName)
        parcel.writeString(sellerAddress)
        parcel.writeString(sellerPhoneNumber)
        // A null list round-trips as null, because createStringArrayList gives back null for a
        // list that was written as null.
        parcel.writeStringList(productInfos)
        // Presence flag, then the value only when it is set
        priceCollect?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: kotlin.run { parcel.writeInt(0) }
        parcel.writeString(paymentMethod)
        parcel.writeString(note)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillOfLadingCode> {
        /**
         * Reads in exactly the order writeToParcel writes. The Long is read only when the int flag
         * before it is non-zero. For example, priceCollect 50000 is written as 1 then 50000 and
         * comes back as 50000, while null is written as 0 alone and comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): BillOfLadingCode = BillOfLadingCode(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Used when the platform unparcels arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<BillOfLadingCode?> {
            return arrayOfNulls(size)
        }
    }
}
