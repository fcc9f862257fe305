/*
 * Fetches a list of chat rooms by passing the stored access token and one Int argument to
 * ChatRepository.getListRoomChat, returning its Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.ChatRoom
import com.dalvivo.ecommerce.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListRoomChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) : BaseUseCase<List<ChatRoom>>() {
    override fun execute(vararg params: Any): Observable<List<ChatRoom>> {
        val token = userPref.getAccessToken()
        // params[0] must be a boxed Int; a Long or String there throws ClassCastException inside
        // execute, and any extra arguments are ignored.
        return chatRepository.getListRoomChat(token, params[0] as Int)
    }
}
