/*
 * Chat room creation values; type defaults to CHAT and isGroup to false.
 */
package com.dalvivo.ecommerce.pojo.repository.paramaters

data class CreateChatRoomParameters (
	var name: String,
	var userIds: List<String>,
	var type: String = "CHAT",
	var isGroup: Boolean = false,
)
