/*
 * Holds a size type and an optional list of SizeInfo entries, mapped by Gson and passable through
 * an Android Parcel. writeToParcel writes the type, a presence flag, the count and then each entry
 * through its own writeToParcel. createFromParcel mirrors this and rebuilds each entry with
 * SizeInfo.CREATOR. Both sides rely on SizeInfo reading exactly what it writes.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetailSize(
    @SerializedName("type_size")
    var typeSize: String? = null,
    @SerializedName("size_infos")
    var sizeInfos: List<SizeInfo>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeSize)
        // A 0/1 flag marks whether the list is present, followed by its size and items
        val sizeInfos = this.sizeInfos
        if (sizeInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sizeInfos.size)
            for (info in sizeInfos) {
                info.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DetailSize> {
        override fun createFromParcel(parcel: Parcel): DetailSize {
            val typeSize = parcel.readString()
            // A flag of 0 yields null. An empty list is written with flag 1 and count 0, so it
            // comes back as an empty list rather than null.
            val sizeInfos = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<SizeInfo>(count)
                for (i in 0 until count) {
                    list.add(SizeInfo.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return DetailSize(
                typeSize,
                sizeInfos
            )
        }

        override fun newArray(size: Int): Array<DetailSize?> {
            return arrayOfNulls(size)
        }
    }
}
