/*
 * Describes a bank parsed from JSON, with every field a nullable string, isTransfer included, and
 * copies it through an Android Parcel. writeToParcel writes the eight strings in declaration
 * order, and the Parcel constructor reads them back in that same order. Reordering either side
 * would shift every value into the wrong field.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Bank(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("bin")
    var bin: String? = null,

    @SerializedName("isTransfer")
    var isTransfer: String? = null,

    @SerializedName("short_name")
    var shortName: String? = null,

    @SerializedName("logo")
    var logo: String? = null,

    @SerializedName("support")
    var support: String? = null
) : Parcelable {
    /**
     * Read order must match writeToParcel: id, name, code, bin, isTransfer, shortName, logo,
     * support.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(bin)
        parcel.writeString(isTransfer)
        parcel.writeString(shortName)
        parcel.writeString(logo)
        parcel.writeString(support)
    }

    /**
     * 0 means the flattened data holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(parcel)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }

}
