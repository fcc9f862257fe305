// Stand-in for esafirm android-image-picker (not served): a picked image: id, name and file path.
package com.esafirm.imagepicker.model

import android.os.Parcel
import android.os.Parcelable

data class Image(val id: Long, val name: String, val path: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(path)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(source: Parcel): Image =
            Image(source.readLong(), source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
