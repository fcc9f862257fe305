/*
 * Forwards a BBook to the repository's feed-creation call and returns that stream unchanged.
 */
package com.dalvivo.usecases.bbook

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.bbook.widgets.models.BBook
import com.dalvivo.pojo.repository.BbookRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PostBBookToFeedUseCase @Inject constructor(
    private val bbookRepository: BbookRepository
) : BaseUseCase<BBook>() {

    override fun execute(vararg params: Any?): Observable<BBook> {
        // The first argument must be a BBook; if it is missing or of another type, the cast throws
        // before the repository is called.
        val bookPost = params[0] as BBook
        return bbookRepository.createBBookFeed(bookPost)
    }
}
