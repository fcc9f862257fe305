/*
 * Holds three optional counters that Gson parses from the satisfied, like and view_in_month keys,
 * and passes them between components as a Parcelable. Each counter is written as a presence flag,
 * followed by the value when one is present. The Parcel constructor reads the three flag and value
 * pairs back in the order writeToParcel writes them.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InfoMore(
    @SerializedName("satisfied")
    var satisfied: Int? = null,

    @SerializedName("like")
    var like: Int? = null,

    @SerializedName("view_in_month")
    var viewInMonth: Int? = null,
) : Parcelable {
    /**
     * Each condition reads the flag int first and reads the value only when the flag is not 0. For
     * example, satisfied 5, like null and viewInMonth 12 occupy the ints 1, 5, 0, 1, 12.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    // Nullable values are preceded by a flag: 0 for null, 1 for a present value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val satisfied = satisfied
        if (satisfied == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(satisfied)
        }
        val like = like
        if (like == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(like)
        }
        val viewInMonth = viewInMonth
        if (viewInMonth == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(viewInMonth)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoMore> = object : Parcelable.Creator<InfoMore> {
            override fun createFromParcel(source: Parcel): InfoMore = InfoMore(source)
            override fun newArray(size: Int): Array<InfoMore?> = arrayOfNulls(size)
        }
    }
}
