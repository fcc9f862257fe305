/*
 * Fetches one chat room's details by passing the stored access token and a String argument to
 * ChatRepository.getChatRoomChatDetail, returning its Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetRoomChatDetailUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) : BaseUseCase<ChatRoom>() {
    override fun execute(vararg params: Any): Observable<ChatRoom> {
        val token = userPref.getAccessToken()
        // params[0] must be a String; an empty call or another type throws inside execute, before
        // the repository is reached, and extra arguments are ignored.
        return chatRepository.getChatRoomChatDetail(token, params[0] as String)
    }
}
