/*
 * Holds one option value's id, name and image as Gson reads them, and copies those three strings
 * through a Parcel by hand so the value can travel between Android components.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One value of a variation option (e.g. "Red" of colour), with its image when the option has
 * images.
 */
class OptionValue(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them (id, name, image); changing the
     * order on one side swaps the values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OptionValue> {
        override fun createFromParcel(parcel: Parcel): OptionValue = OptionValue(parcel)

        override fun newArray(size: Int): Array<OptionValue?> = arrayOfNulls(size)
    }
}
