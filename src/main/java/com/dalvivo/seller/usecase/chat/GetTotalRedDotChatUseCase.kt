/*
 * Asks the chat repository for a single Int count; unlike the other chat use cases, it passes no
 * access token and ignores every argument.
 */
package com.dalvivo.seller.usecase.chat

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetTotalRedDotChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : BaseUseCase<Int>() {
    override fun execute(vararg params: Any): Observable<Int> {
        return chatRepository.getTotalRedDotChat()
    }

}
