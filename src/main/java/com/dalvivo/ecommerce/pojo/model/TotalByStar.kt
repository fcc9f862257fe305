/*
 * Holds a star rating and its total as read by Gson. Both fields are nullable, so they are written
 * to a Parcel by hand in a way that keeps a null apart from zero.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TotalByStar(
    @SerializedName("vote_star")
    var voteStar: Int? = null,
    @SerializedName("total")
    var total: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as a flag int: 0 for null, or 1 followed by the value. For example,
     * voteStar 4 with total null writes 1, 4, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (voteStar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(voteStar!!)
        }
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<TotalByStar> {
        override fun createFromParcel(source: Parcel): TotalByStar {
            // The Parcel is read in sequence, so the arguments must follow the write order. Each
            // flag is read first, and the next int is read as the value only when the flag is
            // nonzero.
            return TotalByStar(
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<TotalByStar?> {
            return arrayOfNulls(size)
        }
    }
}
