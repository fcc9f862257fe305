/*
 * Carries two nullable strings from JSON and parcels them as two plain strings. The Parcel
 * constructor reads them back in the same order, running first and incoming second.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupBuyCountDown(
    @SerializedName("groupbuy_running") val groupBuyRunning: String? = null,
    @SerializedName("groupbuy_incomming") val groupBuyInComing: String? = null
) : Parcelable {

    constructor(p: Parcel) : this(p.readString(), p.readString())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupBuyCountDown> = object : Parcelable.Creator<GroupBuyCountDown> {
            override fun createFromParcel(parcel: Parcel): GroupBuyCountDown = GroupBuyCountDown(parcel)

            override fun newArray(size: Int): Array<GroupBuyCountDown?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int  = 0

    /**
     * Neither string is tagged, so swapping these two writes would swap the fields on read.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(groupBuyRunning)
        p.writeString(groupBuyInComing)
    }
}
