package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * A new message event of the chat socket: the room it belongs to and the message.
 */
class MessageRoom(
    @SerializedName("roomId")
    var roomId: String? = null,
    @SerializedName("message")
    var message: Message? = null
)
