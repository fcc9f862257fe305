package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One value of an option type, e.g. "Red" of "Color". name may hold a localized string (see
 * common.localized.getLocalized).
 */
class OptionValue(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image") var image: String? = null
) : Parcelable {

    /**
     * Written inline (id, name, then image) so that Variation and OptionType can parcel their lists.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OptionValue> {
            override fun createFromParcel(parcel: Parcel): OptionValue =
                OptionValue(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<OptionValue?> = arrayOfNulls(size)
        }
    }
}
