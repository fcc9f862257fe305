package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A hashtag of the b-look feed; isSelected marks the filter the user picked.
 */
class HashTagDetail(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so every field (including ones set after construction) survives.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HashTagDetail> {
            override fun createFromParcel(parcel: Parcel): HashTagDetail =
                Gson().fromJson(parcel.readString(), HashTagDetail::class.java)

            override fun newArray(size: Int): Array<HashTagDetail?> = arrayOfNulls(size)
        }
    }
}
