/*
 * Fetches suggested chat messages straight from ChatRepository and hands its Observable back
 * unchanged.
 */
package com.dalvivo.ecommerce.usecase.chat

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.SuggestChat
import com.dalvivo.ecommerce.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSuggestMessageChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) :
    BaseUseCase<SuggestChat>() {
    /**
     * Unlike the room use cases, no access token is passed here, and every argument is ignored.
     */
    override fun execute(vararg params: Any): Observable<SuggestChat> {
        return chatRepository.getSuggestChat()
    }
}
