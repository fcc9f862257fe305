/*
 * Sends a bookmark request for the feed whose id is the first param and emits the repository's
 * String result.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BookMarkFeedUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) : BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return feedRepository.bookMarkFeed(params[0] as String)
    }
}
