/*
 * Holds a product's summary figures: the satisfied, view_in_month and like counts, the rate list
 * and the total rate, all nullable. Its Parcel methods write and read these values in one fixed
 * order.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class InfoMore(
    @SerializedName("satisfied")
    var satisfied: Int? = null,
    @SerializedName("view_in_month")
    var viewInMonth: Int? = null,
    @SerializedName("like")
    var like: Int? = null,
    @SerializedName("rates")
    var rates: List<Rate>? = null,
    @SerializedName("total_rate")
    var totalRate: Double? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InfoMore> {
        override fun createFromParcel(parcel: Parcel): InfoMore {
            return InfoMore(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Rate>(size).apply {
                        for (i in 0 until size) {
                            add(Rate.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<InfoMore?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value writes 1 followed by the value, or just 0. For satisfied 3,
        // viewInMonth null and like 7, the parcel starts 1, 3, 0, 1, 7, and createFromParcel must
        // consume it in this same order.
        satisfied?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        viewInMonth?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        like?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        rates?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // totalRate is written with writeDouble, so the reader's readDouble after the flag must
        // stay matched to it.
        totalRate?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }
}
