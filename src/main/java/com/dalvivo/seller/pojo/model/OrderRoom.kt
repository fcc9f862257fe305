/*
 * Models a group-buy order room that Gson fills from JSON keys and that Parcelize lets Android
 * pass between components. Its computed properties derive everything from the raw fields on every
 * read, with nothing cached: the owner and joining members from the members list, dates parsed
 * from the UTC strings, and the server status mapped to an enum. getOrderRoomStatus combines the
 * joining-member count, the group's member limit, the parsed end time and the current clock into a
 * running, full or timed-out state.
 */
package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.utils.DateTimeUtils
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class OrderRoom(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("group_id")
    var groupId: String? = null,
    @SerializedName("owner_id")
    var ownerId: String? = null,
    @SerializedName("is_valid")
    var isValid: Boolean? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("members")
    var members: List<MemberOrderRoom>? = null,
    @SerializedName("group_order")
    var groupOrder: Group? = null,
    @SerializedName("group_buy")
    var groupBuy: GroupBuy? = null,
    @SerializedName("joined")
    var joined: Boolean? = null
) : Parcelable {
    /**
     * Computed locally by getOrderRoomStatus and independent of the server's status string.
     */
    enum class OrderRoomStatus {
        RUNNING,
        FULL,
        TIMEOUT
    }

    /**
     * Null when status is null or matches neither value.
     */
    val orderRoomStatusType: OrderRoomStatusType?
        get() = OrderRoomStatusType.values().firstOrNull { it.value == status }

    val ownerMember: MemberOrderRoom?
        get() = members?.firstOrNull { it.roleType == MemberOrderRoom.RoleType.OWNER }

    /**
     * False when members is null; members with a null id are skipped, so a null userId never
     * matches.
     */
    fun isJoined(userId: String?): Boolean {
        return members?.mapNotNull { it.id }?.any { it == userId } ?: return false
    }

    enum class OrderRoomStatusType(val value: String) {
        COMPLETED("completed"),
        PENDING("pending")
    }

    /**
     * Only JOINED and OWNER roles count; empty when members is null.
     */
    val joiningMembers: List<MemberOrderRoom>
        get() = members.orEmpty().filter { it.roleType == MemberOrderRoom.RoleType.JOINED || it.roleType == MemberOrderRoom.RoleType.OWNER }

    val joiningMembersCount: Int
        get() = joiningMembers.count()

    val createTimeRoom: Date?
        get() = createdAt?.let { DateTimeUtils.getDateFromStringTimeUTC(it) }

    val endTimeRoom: Date?
        get() = endTime?.let { DateTimeUtils.getDateFromStringTimeUTC(it) }

    // A room without an end time counts as timed out once it is not full.
    fun getOrderRoomStatus(): OrderRoomStatus {
        return when {
            // Example: a limit of 5 with 3 joining members and an end time an hour ahead gives
            // RUNNING; 5 or more gives FULL whatever the time.
            joiningMembers.size < groupOrder?.numberOfMember.getDefault() -> {
                val currentTimeMillis = System.currentTimeMillis()
                val timeOut = endTimeRoom?.time ?: currentTimeMillis
                when {
                    // An end time equal to now already counts as TIMEOUT.
                    timeOut > currentTimeMillis -> OrderRoomStatus.RUNNING
                    else -> OrderRoomStatus.TIMEOUT
                }
            }
            else -> {
                OrderRoomStatus.FULL
            }
        }
    }

}
