/*
 * Holds the reasons, image list and video of a refund request. It is written to a Parcel and read
 * back in a fixed order: reasons, then images, then video.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundItemRequestInfo(
    @SerializedName("reasons")
    val reasons : List<ReasonReturn>? = null,
    @SerializedName("images")
    val images : List<String>? = null,
    @SerializedName("video")
    val video : String? = null
): Parcelable {
    /**
     * Reasons are read as a presence flag, then a count, then that many ReasonReturn entries. A
     * flag of 1 with count 0 yields an empty list rather than null. Images use
     * createStringArrayList, which pairs with writeStringList and returns null when a null list
     * was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.run {
            mutableListOf<ReasonReturn>().apply {
                repeat(parcel.readInt()) {
                    add(ReasonReturn.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.createStringArrayList(),
        parcel.readString()
    ) {
    }

    /**
     * For reasons of two entries the stream is 1, 2, then each entry's own data, matching the
     * constructor's read loop.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reasons == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(reasons.size)
            reasons.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(images)
        parcel.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundItemRequestInfo> {
        override fun createFromParcel(parcel: Parcel): RefundItemRequestInfo {
            return RefundItemRequestInfo(parcel)
        }

        override fun newArray(size: Int): Array<RefundItemRequestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
