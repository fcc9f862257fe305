/*
 * Creates a chat room by passing the stored access token and a caller-supplied
 * CreateChatRoomParameters to ChatRepository, returning its Observable as is.
 */
package com.dalvivo.ecommerce.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.repository.ChatRepository
import com.dalvivo.ecommerce.pojo.repository.paramaters.CreateChatRoomParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateRoomChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) :
    BaseUseCase<ChatRoom>() {
    override fun execute(vararg params: Any): Observable<ChatRoom> {
        val token = userPref.getAccessToken()
        // params[0] must be a CreateChatRoomParameters: an empty call throws
        // ArrayIndexOutOfBoundsException and another type throws ClassCastException, both before
        // any Observable exists.
        return chatRepository.createRoomChat(token, params[0] as CreateChatRoomParameters)
    }
}
