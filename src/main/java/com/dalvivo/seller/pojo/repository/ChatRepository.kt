/*
 * Exposes chat-room operations as RxJava Observables. Each one forwards to a ChatService call and
 * maps the response envelope down to its data or success field. Room creation first copies
 * CreateChatRoomParameters into a map keyed by request field names. Listing takes a page number,
 * and the unread total takes no arguments.
 */
package com.dalvivo.seller.pojo.repository

import com.dalvivo.seller.pojo.model.ChatRoom
import com.dalvivo.seller.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.seller.pojo.service.ChatService

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ChatRepository @Inject constructor(
    private val chatService: ChatService
) : BaseRepository() {

    fun getListRoomChat(token: String, page: Int): Observable<List<ChatRoom>> {
        return chatService.getListRoomChat(page)
            .map { it.data }
    }

    fun createRoomChat(
        token: String,
        createChatRoomParameters: CreateChatRoomParameters
    ): Observable<ChatRoom> {
        // The map keys are the request field names, so renaming a key changes what is sent.
        // Renaming a CreateChatRoomParameters property only changes the right-hand side here.
        return chatService.createRoomChat(
            mapOf(
                "name" to createChatRoomParameters.name,
                "type" to createChatRoomParameters.type,
                "is_group" to createChatRoomParameters.isGroup,
                "user_ids" to createChatRoomParameters.userIds
            )
        ).map { it.data }
    }

    fun hideRoomChat(token: String, id: String): Observable<Boolean> {
        return chatService.hideRoomChat(id).map { it.success }
    }

    fun getChatRoomChatDetail(token: String, id: String): Observable<ChatRoom> {
        return chatService.getRoomChatDetail(id).map { it.data }
    }

    fun getTotalRedDotChat(): Observable<Int> {
        return chatService.getTotalRedDotChat().map { it.data }
    }
}
