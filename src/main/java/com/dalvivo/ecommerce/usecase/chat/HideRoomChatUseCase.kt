/*
 * Hides a chat room by passing the stored access token and a String argument to
 * ChatRepository.hideRoomChat, returning its Boolean Observable unchanged.
 */
package com.dalvivo.ecommerce.usecase.chat

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class HideRoomChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val userPref: UserPref
) :
    BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any): Observable<Boolean> {
        // The token is read when execute runs; params[0] must be a String, otherwise execute
        // throws before calling the repository.
        return chatRepository.hideRoomChat(userPref.getAccessToken(), params[0] as String)
    }
}
