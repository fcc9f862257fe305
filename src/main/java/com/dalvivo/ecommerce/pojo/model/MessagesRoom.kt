package com.dalvivo.ecommerce.pojo.model

import com.google.gson.annotations.SerializedName

/**
 * A page of older messages of one room, answered by the chat socket.
 */
class MessagesRoom(
    @SerializedName("roomId")
    var roomId: String? = null,
    @SerializedName("data")
    var data: List<Message>? = null
)
