/*
 * Describes one member of an order room, parsed by Gson, with raw string role and payment status
 * fields that can be mapped to enums, and carries it across Android Parcels. All nine fields are
 * strings, written and read back in declaration order, so writeToParcel and
 * Creator.createFromParcel must change together.
 */
package com.dalvivo.ecommerce.pojo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MemberOrderRoom(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("role")
    var role: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("invited_by")
    var invitedBy: String? = null,
    @SerializedName("invited_time")
    var invitedTime: String? = null,
    @SerializedName("joined_time")
    var joinedTime: String? = null,
    @SerializedName("payment_status")
    var paymentStatus: String? = null,
    @SerializedName("referal_link")
    var referalLink: String? = null
) : Parcelable {

    /**
     * Scans RoleType for the entry whose value equals role exactly. "owner" gives OWNER, while
     * null, "Owner" or any unknown text gives null.
     */
    fun getRoleType(): RoleType? {
        RoleType.values().forEach {
            if (it.value == role) {
                return it
            }
        }
        return null
    }

    /**
     * Uses the same exact-match lookup over PaymentStatusType. Only "paid" maps, so null or any
     * other status returns null.
     */
    fun getPaymentStatusType(): PaymentStatusType? {
        PaymentStatusType.values().forEach {
            if (it.value == paymentStatus) {
                return it
            }
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(role)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(invitedBy)
        parcel.writeString(invitedTime)
        parcel.writeString(joinedTime)
        parcel.writeString(paymentStatus)
        parcel.writeString(referalLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberOrderRoom> = Creator()
    }

    class Creator : Parcelable.Creator<MemberOrderRoom> {
        override fun createFromParcel(parcel: Parcel): MemberOrderRoom {
            // Arguments follow the write order: id, role, name, avatar, invitedBy, invitedTime,
            // joinedTime, paymentStatus, referalLink.
            return MemberOrderRoom(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MemberOrderRoom?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * getRoleType compares these values case-sensitively against role.
     */
    enum class RoleType(val value: String) {
        OWNER("owner"),
        JOINED("joined");
    }

    enum class PaymentStatusType(val value: String) {
        paid("paid");
    }
}
