/*
 * Carries a Gson-mapped price and URL that can be passed through an Android Parcel. writeToParcel
 * writes a presence flag, then the price if present, then the URL. CREATOR reads these back in the
 * same order, so both sides must change together.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ComparePrice(
    @SerializedName("price")
    var price: Long? = null,
    @SerializedName("url")
    var url: String? = null) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ComparePrice> {
        override fun createFromParcel(parcel: Parcel): ComparePrice {
            // If the flag is 0, the price is null and no long is read. Otherwise the next long is
            // the price, which leaves the stream positioned at the URL string.
            return ComparePrice(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ComparePrice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the price is present
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(price)
        }
        parcel.writeString(url)
    }
}
