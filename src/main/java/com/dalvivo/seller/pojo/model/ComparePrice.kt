/*
 * Holds a price and a URL, read from JSON under the keys price and url, and carries them across
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must use the same field order: a
 * presence flag, then the long price only if present, then the URL string.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ComparePrice(
    @SerializedName("price")
    var price: Long? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        val price = this.price
        // A null price writes only flag 0. Any non-null price, including 0, writes flag 1 followed
        // by the value.
        if (price == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            out.writeLong(price)
        }
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ComparePrice>
    {
        override fun createFromParcel(parcel: Parcel): ComparePrice
        {
            var tempPrice = parcel.readInt()
            val price = if (tempPrice != 0) {
                parcel.readLong()
            } else {
                null
            }
            val url = parcel.readString()
            return ComparePrice(price, url)
        }

        override fun newArray(size: Int): Array<ComparePrice?>
        {
            return arrayOfNulls(size)
        }
    }
}
