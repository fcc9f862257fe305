/*
 * Holds an order room as read from JSON (Gson field names) and passed between Android components
 * as a Parcelable. Helper methods filter members by role, parse the UTC time strings into Dates,
 * and classify the room as FULL, RUNNING or TIMEOUT. The CREATOR reads fields in exactly the order
 * writeToParcel writes them. Before each nullable Boolean, list and nested object there is an int
 * presence flag, so any change to one side must be made to the other.
 */
package com.dalvivo.ecommerce.pojo.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import java.util.Date

data class OrderRoom(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("updated_at") var updatedAt: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    @SerializedName("group_id") var groupId: String? = null,
    @SerializedName("owner_id") var ownerId: String? = null,
    @SerializedName("is_valid") var isValid: Boolean? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("members") var members: List<MemberOrderRoom>? = null,
    @SerializedName("group_order") var groupOrder: Group? = null,
    @SerializedName("group_buy") var groupBuy: GroupBuy? = null,
    @SerializedName("joined") var joined: Boolean? = null
) : Parcelable {

    enum class OrderRoomStatus {
        RUNNING,
        FULL,
        TIMEOUT
    }

    enum class OrderRoomStatusType(val value: String) {
        COMPLETED("completed"),
        PENDING("pending")
    }

    /**
     * Matches the raw status string against each enum value; a null status or an unlisted one
     * yields null.
     */
    fun getOrderRoomStatusType(): OrderRoomStatusType? {
        return OrderRoomStatusType.values()
            .find { it.value == status }
    }

    fun getOwnerMember(): MemberOrderRoom? {
        return members?.find { it.getRoleType() == MemberOrderRoom.RoleType.OWNER }
    }

    /**
     * The owner counts as a joining member, so an owner plus two JOINED members gives 3; a null
     * members list gives an empty list.
     */
    fun getJoiningMembers(): List<MemberOrderRoom> {
        return members?.filter {
            it.getRoleType() == MemberOrderRoom.RoleType.JOINED
                    || it.getRoleType() == MemberOrderRoom.RoleType.OWNER
        } ?: emptyList()
    }

    fun getJoiningMembersCount(): Int {
        return getJoiningMembers().size
    }

    fun getCreateTimeRoom(): Date? {
        return createdAt?.let { DateTimeUtils.getDateFromStringTimeUTC(it) }
    }

    fun getEndTimeRoom(): Date? {
        return endTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it) }
    }

    /**
     * Capacity is checked before time. For example, 3 joining members against a capacity of 3 is
     * FULL even after the end time has passed.
     */
    fun getOrderRoomStatus(): OrderRoomStatus {
        val numberOfMembers = getJoiningMembers().size
        val numberOfMemberBuyOrder = groupOrder?.numberOfMember.getDefault()

        return if (numberOfMembers >= numberOfMemberBuyOrder) OrderRoomStatus.FULL
        else {
            val currentTime = System.currentTimeMillis()
            // A missing or unparsed end time falls back to the current time, and equal times are
            // not greater, so such a room is TIMEOUT.
            val endTime = getEndTimeRoom()?.time ?: currentTime

            if (endTime > currentTime) OrderRoomStatus.RUNNING
            else OrderRoomStatus.TIMEOUT
        }
    }

    /**
     * Members with null ids are dropped first, so a null userId never matches; a null members list
     * gives false.
     */
    fun isJoined(userId: String?): Boolean {
        return members?.mapNotNull { it.id }?.any { id -> id == userId } ?: false
    }

    companion object CREATOR : Parcelable.Creator<OrderRoom> {
        // Each nullable non-string value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): OrderRoom {
            return OrderRoom(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else mutableListOf<MemberOrderRoom>().apply { for (i in 0 until parcel.readInt()) { add(
                    MemberOrderRoom.CREATOR.createFromParcel(parcel)
                ) } } },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<Group>().createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else GroupBuy.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<OrderRoom?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(id)
        dest.writeString(updatedAt)
        dest.writeString(createdAt)
        dest.writeString(endTime)
        dest.writeString(groupId)
        dest.writeString(ownerId)
        // Strings need no flag here because writeString and readString carry null themselves; the
        // nullable Boolean needs one.
        if (isValid == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // compareTo(false) writes 1 for true and 0 for false; the reader treats any nonzero
            // value as true.
            dest.writeInt(isValid!!.compareTo(false))
        }
        dest.writeString(status)
        if (members == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(members!!.size)
            members!!.forEach {
                it.writeToParcel(dest, flag)
            }
        }
        // The nested Group and GroupBuy must each read back exactly the bytes their own
        // writeToParcel writes, or every later field is misread.
        if (groupOrder == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            groupOrder!!.writeToParcel(dest, flag)
        }
        if (groupBuy == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            groupBuy!!.writeToParcel(dest, flag)
        }
        if (joined == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(joined!!.compareTo(false))
        }
    }

    /**
     * Returning 0 flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
