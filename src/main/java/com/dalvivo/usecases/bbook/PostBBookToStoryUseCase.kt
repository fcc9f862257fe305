/*
 * Forwards a BBook to the repository's story-creation call and returns its stream unchanged.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.repository.BbookRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PostBBookToStoryUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<BBook>() {

    override fun execute(vararg params: Any?): Observable<BBook> {
        // Arguments past the first are ignored; a missing or non-BBook first argument makes the
        // cast throw.
        val bookPost = params[0] as BBook
        return bbookRepository.createBBookStory(bookPost)
    }
}
