/*
 * Sends an id and a BBook to the repository's update call and returns its stream as is.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.repository.BbookRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateBBookUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<BBook>() {
    override fun execute(vararg params: Any?): Observable<BBook> {
        // The id String must come first and the BBook second; swapped or missing arguments make a
        // cast throw.
        val id = params[0] as String
        val bbook = params[1] as BBook
        return bbookRepository.updateBBook(id, bbook)
    }

}
