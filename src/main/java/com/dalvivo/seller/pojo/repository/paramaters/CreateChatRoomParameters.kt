/*
 * Chat room creation fields, defaulting to a non-group CHAT room.
 */
package com.dalvivo.seller.pojo.repository.paramaters

data class CreateChatRoomParameters(
    var name: String,
    var userIds: List<String>,
    var type: String = "CHAT",
    var isGroup: Boolean = false
)
