/*
 * Deletes the BBook whose id is params[0] through BbookRepository.deleteBBook and emits its result
 * as Any.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.BbookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DeleteBBookUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<Any>() {

    override fun execute(vararg params: Any?): Observable<Any> {
        val bbookId = params[0] as String

        return bbookRepository.deleteBBook(bbookId)
    }
}
