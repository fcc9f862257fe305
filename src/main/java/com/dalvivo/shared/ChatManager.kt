/*
 * Tracks in memory which chat room ids are open and, separately, whether the chat room list is
 * open; the two pieces of state do not affect each other.
 */
package com.dalvivo.shared

import java.util.ArrayList

class ChatManager {
    private var _chattingRooms = ArrayList<String>()
    private var _isOpeningChatRooms = false

    fun openChatRoom(chatRoomId: String?) {
        // A null id is ignored. Repeated opens add duplicates, and closeChatRoom removes every
        // copy at once.
        _chattingRooms.add(chatRoomId ?: return)
    }

    fun closeChatRoom(chatRoomId: String?) {
        _chattingRooms.removeAll { chatRoomId == it }
    }

    fun isRoomOpening(chatRoomId: String?): Boolean {
        return _chattingRooms.contains(chatRoomId)
    }

    fun openChatRooms() {
        _isOpeningChatRooms = true
    }

    fun closeChatRooms() {
        _isOpeningChatRooms = false
    }

    fun isOpeningChatRooms(): Boolean {
        return _isOpeningChatRooms
    }
}
