/*
 * Carries an image URL with an optional pixel width and height, parcelled with the same 1/0
 * presence-flag scheme as the other models.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equality, hashCode and copy cover all three fields.
 */
data class ImageDescription(
    var url: String? = null,
    var width: Long? = null,
    var height: Long? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageDescription> {
        override fun createFromParcel(parcel: Parcel): ImageDescription {
            return ImageDescription(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<ImageDescription?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        width?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        height?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }
}
