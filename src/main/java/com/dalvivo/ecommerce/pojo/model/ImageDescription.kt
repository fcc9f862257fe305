/*
 * Carries an image URL with an optional width and height and passes it between Android components
 * as a Parcelable. writeToParcel writes url, width and height in that order. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two must change
 * together.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

data class ImageDescription(
        var url : String? = null,
        var width : Long? = null,
        var height : Long? = null
) : Parcelable {
    /**
     * A flag int decides whether a long follows. For width 640 and height null, the parcel holds
     * url, 1, 640, 0.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readLong()
    )

    override fun describeContents() = 0

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        val width = width
        if (width == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(width)
        }
        val height = height
        if (height == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(height)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageDescription> = object : Parcelable.Creator<ImageDescription> {
            override fun createFromParcel(source: Parcel): ImageDescription = ImageDescription(source)
            override fun newArray(size: Int): Array<ImageDescription?> = arrayOfNulls(size)
        }
    }
}
