package com.dalvivo.seller.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A chat room with buyers; the keys are those the app sends to create one (ChatRepository).
 */
@Parcelize
data class ChatRoom(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("is_group") val isGroup: Boolean? = null,
    @SerializedName("user_ids") val userIds: List<String>? = null,
    @SerializedName("order_number") val orderNumber: String? = null
) : Parcelable
