package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One entry of a top-shop banner: the shop with the products it shows.
 */
class TopShop(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("shop")
    var shop: Shop? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TopShop> {
            override fun createFromParcel(parcel: Parcel): TopShop =
                Gson().fromJson(parcel.readString(), TopShop::class.java)

            override fun newArray(size: Int): Array<TopShop?> = arrayOfNulls(size)
        }
    }
}
