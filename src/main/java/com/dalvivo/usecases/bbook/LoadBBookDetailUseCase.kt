/*
 * Fetches one BBook by the id in params[0] from BbookRepository.getBBookDetail.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.repository.BbookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadBBookDetailUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<BBook>() {

    override fun execute(vararg params: Any?): Observable<BBook> {
        // Throws if params is empty or its first value is not a String.
        val bbookId = params[0] as String

        return bbookRepository.getBBookDetail(bbookId)
    }
}
