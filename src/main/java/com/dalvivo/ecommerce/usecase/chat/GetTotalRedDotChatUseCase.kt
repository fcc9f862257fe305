/*
 * Exposes ChatRepository's total red-dot count for chat as an Observable of Int.
 */
package com.dalvivo.ecommerce.usecase.chat

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.ChatRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetTotalRedDotChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) :
    BaseUseCase<Int>() {
    /**
     * Takes no token and ignores all arguments, so any call returns the repository stream
     * directly.
     */
    override fun execute(vararg params: Any): Observable<Int> {
        return chatRepository.getTotalRedDotChat()
    }
}
