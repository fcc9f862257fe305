/*
 * Holds a short link and its redirect link as Gson maps them from JSON, and parcels both by hand
 * so they can pass between Android components.
 */
package com.dalvivo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareLinkKOL(
    @SerializedName("shortLink")
    val shortLink: String? = null,
    @SerializedName("redirectLink")
    val redirectLink: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order here must match the two reads in createFromParcel, or the links silently swap
     * after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(shortLink)
        writeString(redirectLink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareLinkKOL> = object : Parcelable.Creator<ShareLinkKOL> {
            override fun createFromParcel(source: Parcel): ShareLinkKOL = ShareLinkKOL(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<ShareLinkKOL?> = arrayOfNulls(size)
        }
    }
}
