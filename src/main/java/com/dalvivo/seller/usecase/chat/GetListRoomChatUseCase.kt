/*
 * Fetches the user's chat rooms as a list by passing the stored access token and an Int from the
 * caller to the chat repository.
 */
package com.dalvivo.seller.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ChatRoom
import com.dalvivo.seller.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetListRoomChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) : BaseUseCase<List<ChatRoom>>() {
    override fun execute(vararg params: Any): Observable<List<ChatRoom>> {
        val accessToken = userPref.getAccessToken()
        // The first argument must be an Int; otherwise the cast throws ClassCastException as soon
        // as execute is called.
        return chatRepository.getListRoomChat(
            accessToken, params[0] as Int
        )
    }
}
