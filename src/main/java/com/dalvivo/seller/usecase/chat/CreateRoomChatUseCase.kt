/*
 * Requests a new chat room: the stored access token and the caller's room parameters go to the
 * chat repository, whose Observable emits the resulting ChatRoom.
 */
package com.dalvivo.seller.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ChatRoom
import com.dalvivo.seller.pojo.repository.ChatRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateChatRoomParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateRoomChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) : BaseUseCase<ChatRoom>() {
    /**
     * params must hold a CreateChatRoomParameters first; an empty array or another type throws
     * before any Observable is returned.
     */
    override fun execute(vararg params: Any): Observable<ChatRoom> {
        val accessToken = userPref.getAccessToken()
        return chatRepository.createRoomChat(
            accessToken, params[0] as CreateChatRoomParameters
        )
    }
}
