/*
 * Models one refund record that Gson fills from JSON keys given by the SerializedName annotations,
 * and that can be written to and rebuilt from an Android Parcel. writeToParcel writes the fields
 * in declaration order, with a 0 or 1 presence flag before each nested object. The Parcel
 * constructor reads the same sequence back, so any change to one side must be mirrored in the
 * other. Nested objects are written by their own writeToParcel and rebuilt through their own
 * CREATOR.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundItem(
    @SerializedName("_id")
    val id : String? = null,
    @SerializedName("request_info")
    val requestInfo : RefundItemRequestInfo? = null,
    @SerializedName("item_id")
    val itemId : String? = null,
    @SerializedName("item")
    val item : OrderItem? = null,
    @SerializedName("refund_money")
    val refundMoney : RefundMoney? = null,
    @SerializedName("status")
    val status : String? = null,
    @SerializedName("shop_review")
    val shopReview : ShopReview? = null,
    @SerializedName("admin_review")
    val adminReview : AdminReview? = null,
    @SerializedName("opening_time")
    val openingTime : String? = null,
    @SerializedName("canceled_time")
    val canceledTime : String? = null,
    @SerializedName("closed_time")
    val closedTime : String? = null
): Parcelable {
    /**
     * Each nested field first consumes an int flag: zero gives null and reads nothing more, while
     * any other value means the nested object's own data follows and its CREATOR parses it from
     * the same Parcel position. Strings are read directly because writeString already records
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { RefundItemRequestInfo.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { OrderItem.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.run { RefundMoney.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { ShopReview.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.run { AdminReview.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes in exactly the order the Parcel constructor reads. For example, with requestInfo null
     * and item present, the stream is id, 0, itemId, 1, then the item's fields. Swapping any two
     * steps would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (requestInfo == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            requestInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(itemId)
        if (item == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
        if (refundMoney == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            refundMoney.writeToParcel(parcel, flags)
        }
        parcel.writeString(status)
        if (shopReview == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            shopReview.writeToParcel(parcel, flags)
        }
        if (adminReview == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            adminReview.writeToParcel(parcel, flags)
        }
        parcel.writeString(openingTime)
        parcel.writeString(canceledTime)
        parcel.writeString(closedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparcelling. newArray returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<RefundItem> {
        override fun createFromParcel(parcel: Parcel): RefundItem {
            return RefundItem(parcel)
        }

        override fun newArray(size: Int): Array<RefundItem?> {
            return arrayOfNulls(size)
        }
    }
}
