package com.dalvivo.seller.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The return of one order item: what the buyer asked (requestInfo), the shop's and the admin's
 * answers, the money refunded and the times the return opened, was canceled or closed.
 */
class RefundItem(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("request_info")
    val requestInfo: RequestInfo? = null,
    @SerializedName("item_id")
    val itemId: String? = null,
    @SerializedName("refund_money")
    val refundMoney: RefundMoney? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("shop_review")
    val shopReview: ShopReview? = null,
    @SerializedName("admin_review")
    val adminReview: AdminReview? = null,
    @SerializedName("opening_time")
    val openingTime: String? = null,
    @SerializedName("canceled_time")
    val canceledTime: String? = null,
    @SerializedName("closed_time")
    val closedTime: String? = null
) : Parcelable {

    /**
     * The buyer's request: the reasons picked, with photos and a video.
     */
    class RequestInfo(
        @SerializedName("reasons")
        val reasons: List<ReasonReturn>? = null,
        @SerializedName("images")
        val images: List<String>? = null,
        @SerializedName("video")
        val video: String? = null,
        @SerializedName("note")
        val note: String? = null
    )

    /**
     * The refund of this item: its amount and how far it got.
     */
    class RefundMoney(
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("value")
        val value: Long? = null
    )

    override fun describeContents(): Int = 0

    /**
     * Parcelled as its JSON form, so the nested reviews survive.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<RefundItem> {
        override fun createFromParcel(parcel: Parcel): RefundItem =
            Gson().fromJson(parcel.readString(), RefundItem::class.java)

        override fun newArray(size: Int): Array<RefundItem?> = arrayOfNulls(size)
    }
}
