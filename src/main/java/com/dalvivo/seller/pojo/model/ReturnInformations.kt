/*
 * Holds a return request's refund data, mapped from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must change together. Each nullable field except id is preceded by
 * an int flag: 0 for null, 1 for present.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ReturnInformations(
    @SerializedName("user_request_info")
    val userRequestInfo: UserRequestInfo? = null,
    @SerializedName("total_refund_money")
    val totalRefundMoney: Long? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("refund_items")
    val refundItems: List<RefundItem>? = null
) : Parcelable {
    /**
     * For each flag of 0 nothing more is read. For example, a null totalRefundMoney leaves only
     * the int 0, so the next read is the id string.
     */
    private constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else UserRequestInfo.CREATOR.createFromParcel(
            source
        )
        ,
        if (source.readInt() == 0) null else source.readLong(),
        source.readString(),
        if (source.readInt() == 0) null else {
            // An empty list is written as flag 1 and size 0, so it comes back as an empty list,
            // not null.
            val size = source.readInt()
            val list = ArrayList<RefundItem>(size)
            repeat(size) { list.add(RefundItem.CREATOR.createFromParcel(source)) }
            list
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (userRequestInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            userRequestInfo.writeToParcel(this, flags)
        }
        if (totalRefundMoney == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(totalRefundMoney)
        }
        // writeString accepts null, so id needs no separate presence flag.
        writeString(id)
        // Presence flag, then the size and the items without per-item markers
        if (refundItems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(refundItems.size)
            for (item in refundItems) {
                item.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnInformations> = object : Parcelable.Creator<ReturnInformations> {
            override fun createFromParcel(source: Parcel): ReturnInformations =
                ReturnInformations(source)

            override fun newArray(size: Int): Array<ReturnInformations?> = arrayOfNulls(size)
        }
    }
}
