/*
 * Carries Gson-mapped product add-on data and lets it cross Android component boundaries as a
 * Parcelable. The Creator rebuilds an instance by reading the Parcel in exactly the order
 * writeToParcel wrote it: id, itemID, price flag and value, quantity flag and value, then the
 * category list.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdditionalProductsInfo(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("item_id") var itemID: String? = null,
    @SerializedName("price") var price: Long? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("category_list_id") var categoryListId: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(itemID)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = value follows)
        if (price == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The !! is required because a mutable property can't be smart-cast after the null
            // check.
            parcel.writeLong(price!!)
        }
        if (quantity == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
        parcel.writeStringList(categoryListId)
    }

    /**
     * Zero means no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AdditionalProductsInfo> {
        override fun createFromParcel(parcel: Parcel): AdditionalProductsInfo {
            // Reads must mirror the write order: a price of 500 was written as 1 then 500, so
            // readInt gives 1 and readLong gives 500.
            return AdditionalProductsInfo(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<AdditionalProductsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalProductsInfo> = Creator()
    }
}
