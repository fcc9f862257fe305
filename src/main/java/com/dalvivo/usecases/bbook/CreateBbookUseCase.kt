/*
 * Passes the BBook given as params[0] to BbookRepository.createBBook and returns that Observable.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.repository.BbookRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateBbookUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<BBook>() {

    override fun execute(vararg params: Any?): Observable<BBook> {
        // Throws if params is empty or its first value is not a BBook.
        val bbook = params[0] as BBook

        return bbookRepository.createBBook(bbook)
    }
}
