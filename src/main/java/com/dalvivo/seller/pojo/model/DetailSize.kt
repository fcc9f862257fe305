/*
 * Pairs a size type label with an optional list of SizeInfo entries and parcels it. Each entry is
 * written by SizeInfo's own writeToParcel and read back through SizeInfo.CREATOR. The layout is
 * the typeSize string, a presence flag, the entry count, then each entry in order, and reading
 * mirrors that order.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetailSize(
    @SerializedName("type_size")
    var typeSize: String? = null,
    @SerializedName("size_infos")
    var sizeInfos: List<SizeInfo>? = null
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(typeSize)
        val sizeInfos = this.sizeInfos
        // A null list writes only flag 0. An empty list writes flag 1 and count 0. The two stay
        // distinct after reading, as null versus an empty ArrayList.
        if (sizeInfos == null)
        {
            out.writeInt(0)
        }
        else
        {
            out.writeInt(1)
            sizeInfos.let {
                out.writeInt(it.size)
                it.forEach { size -> size.writeToParcel(out, flags) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DetailSize>
    {
        override fun createFromParcel(parcel: Parcel): DetailSize
        {
            val typeSize = parcel.readString()
            val sizeInfos = if (parcel.readInt() == 0)
            {
                null
            }
            else
            {
                val size = parcel.readInt()
                // The count read here must equal the number of SizeInfo records that follow,
                // because each loop pass consumes exactly one entry from the parcel.
                val lst = ArrayList<SizeInfo>(size)
                for (i in 0 until size)
                {
                    val sizeInfo = SizeInfo.CREATOR.createFromParcel(parcel)
                    lst.add(sizeInfo)
                }
                lst
            }
            return DetailSize(typeSize, sizeInfos)
        }

        override fun newArray(size: Int): Array<DetailSize?>
        {
            return arrayOfNulls(size)
        }
    }
}
