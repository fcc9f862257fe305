package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member of a group-buy order room: the owner who opened it or a buyer who joined.
 */
@Parcelize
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
    @SerializedName("joined_time")
    var joinedTime: String? = null,
    @SerializedName("payment_status")
    var paymentStatus: String? = null
) : Parcelable {

    /**
     * Exact, case-sensitive match of role; null or unknown gives null.
     */
    val roleType: RoleType?
        get() = RoleType.values().firstOrNull { it.value == role }

    enum class RoleType(val value: String) {
        OWNER("owner"),
        JOINED("joined")
    }
}
