package com.dalvivo.ecommerce.pojo.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A chat room between a buyer and a shop. redDot counts the messages the user has not read;
 * lastObject is the last product card sent.
 */
@Parcelize
class ChatRoom(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("users")
    var users: List<UserChat>? = null,
    @SerializedName("messages")
    var messages: List<Message>? = null,
    @SerializedName("last_message")
    var lastMessage: Message? = null,
    @SerializedName("last_object")
    var lastObject: Message? = null,
    @SerializedName("red_dot")
    var redDot: Int? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null
) : Parcelable {

    /**
     * The id of the other participant: the first user of the room whose id is not currentUserId.
     */
    fun getUserId(currentUserId: String?): String? = users?.find { it.id != currentUserId }?.id
}
