/*
 * Wraps the chat endpoints of ChatService for callers that work with Rx streams. Each method
 * forwards its arguments to one service call and maps the response wrapper to the field the caller
 * needs: data for rooms, suggestions and the red-dot count, or success when hiding a room. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.dalvivo.ecommerce.pojo.repository

import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.model.SuggestChat
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import com.dalvivo.ecommerce.pojo.service.ChatService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ChatRepository @Inject constructor(private val chatService: ChatService) : BaseRepository() {

    fun getListRoomChat(token: String, page: Int): Observable<List<ChatRoom>> {
        return chatService.getListRoomChat(page).map {
            it.data
        }
    }

    fun createRoomChat(
        token: String,
        createChatRoomParameters: CreateChatRoomParameters
    ): Observable<ChatRoom> {
        // Copies the parameter object's fields into a request body, keyed by the field names the
        // chat endpoint takes.
        return chatService.createRoomChat(
            mapOf(
                "name" to createChatRoomParameters.name,
                "type" to createChatRoomParameters.type,
                "is_group" to createChatRoomParameters.isGroup,
                "user_ids" to createChatRoomParameters.userIds
            )
        ).map { it.data }
    }

    fun hideRoomChat(
        token: String,
        id: String
    ): Observable<Boolean> {
        return chatService.hideRoomChat(id).map {
            it.success
        }
    }

    fun getChatRoomChatDetail(token: String, id: String): Observable<ChatRoom> {
        return chatService.getRoomChatDetail(id).map {
            it.data
        }
    }

    fun getSuggestChat(): Observable<SuggestChat> {
        return chatService.getSuggestChat().map { it.data }
    }

    fun getTotalRedDotChat(): Observable<Int> {
        return chatService.getTotalRedDotChat().map { it.data }
    }

}
