/*
 * Loads one chat room's details from the chat repository, using the stored access token and a
 * String key given as the first argument.
 */
package com.dalvivo.seller.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.ChatRoom
import com.dalvivo.seller.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetRoomChatDetailUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) : BaseUseCase<ChatRoom>() {
    override fun execute(vararg params: Any): Observable<ChatRoom> {
        // The token is read when execute runs, not when the returned Observable is subscribed.
        return chatRepository.getChatRoomChatDetail(
            userPref.getAccessToken(),
            params[0] as String
        )
    }
}
