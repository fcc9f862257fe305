/*
 * Holds one product rating and copies it through a Parcel field by field.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One rating of a product: the star count and who gave it.
 */
class Rate(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("star") var star: Int? = null
) : Parcelable {

    /**
     * Reads the fields in write order; for star, a 0 flag means null, and any other flag means the
     * next int is the count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        // A present star, even 0, is written as flag 1 followed by its value, so it reads back as
        // 0 rather than null.
        star?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Rate> {
        override fun createFromParcel(parcel: Parcel): Rate = Rate(parcel)

        override fun newArray(size: Int): Array<Rate?> = arrayOfNulls(size)
    }
}
