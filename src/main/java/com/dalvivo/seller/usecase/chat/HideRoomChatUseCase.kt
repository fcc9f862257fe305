/*
 * Hides a chat room: the stored access token and a String from the first argument go to the chat
 * repository, whose Observable emits a Boolean result.
 */
package com.dalvivo.seller.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class HideRoomChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // params[0] must be a String; an empty array or any other type throws at call time.
        return chatRepository.hideRoomChat(
            userPref.getAccessToken(),
            params[0] as String
        )
    }

}
