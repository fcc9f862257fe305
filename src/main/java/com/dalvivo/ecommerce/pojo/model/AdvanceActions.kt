package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What a banner opens besides its link: a shop owner's commerce profile (user) or a system
 * category (category), by id.
 */
class AdvanceActions(
    @SerializedName("user")
    var user: String? = null,
    @SerializedName("category")
    var category: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user)
        parcel.writeString(category)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvanceActions> {
            override fun createFromParcel(parcel: Parcel): AdvanceActions =
                AdvanceActions(parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<AdvanceActions?> = arrayOfNulls(size)
        }
    }
}
