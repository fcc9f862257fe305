/*
 * Withdraws a like from a feed item through the feed repository. Only the first argument is read,
 * and it must be a String.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UnLikeFeedUseCase @Inject constructor(private val feedRepository: FeedRepository) : BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return this.feedRepository.unLikeFeed(params[0] as String)
    }
}
