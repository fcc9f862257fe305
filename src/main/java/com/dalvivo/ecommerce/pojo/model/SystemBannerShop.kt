/*
 * Holds a shop banner's name, active flag and optional images, and converts them to an Android
 * Parcel and back. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them: name, active flag, images presence flag, then the images.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SystemBannerShop(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("is_active")
    var isActive: Boolean = false,
    @SerializedName("images")
    var images: ImageSystemBannerShop? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ImageSystemBannerShop.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (isActive) 1 else 0)
        // Copying into a local lets the compiler smart-cast the mutable property. A 0 marker tells
        // the reader to skip the images, and 1 tells it that they follow.
        val shopImages = images
        if (shopImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shopImages.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemBannerShop> {
        override fun createFromParcel(parcel: Parcel): SystemBannerShop {
            return SystemBannerShop(parcel)
        }

        override fun newArray(size: Int): Array<SystemBannerShop?> {
            return arrayOfNulls(size)
        }
    }

}
