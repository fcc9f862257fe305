/*
 * Pairs a star rating with a total count, filled by Gson from vote_star and total. Both nullable
 * ints are parcelled as a presence flag followed by the value, so null stays distinct from 0.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TotalByStar(
    @SerializedName("vote_star")
    var voteStar: Int? = null,
    @SerializedName("total")
    var total: Int? = null,
): Parcelable {
    /**
     * The reads follow the write order. For example, voteStar=5 and total=null are written as
     * 1,5,0 and rebuilt as (5, null).
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val star = voteStar
        if (star == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(star)
        }
        val count = total
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalByStar> {
        override fun createFromParcel(parcel: Parcel): TotalByStar {
            return TotalByStar(parcel)
        }

        override fun newArray(size: Int): Array<TotalByStar?> {
            return arrayOfNulls(size)
        }
    }
}
