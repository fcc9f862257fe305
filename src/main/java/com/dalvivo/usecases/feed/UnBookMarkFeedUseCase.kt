/*
 * Removes a bookmark from a feed item through the feed repository. It passes the first argument
 * cast to String and returns the repository's Observable.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UnBookMarkFeedUseCase @Inject constructor(private val feedRepository: FeedRepository) : BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return this.feedRepository.unBookMarkFeed(params[0] as String)
    }
}
