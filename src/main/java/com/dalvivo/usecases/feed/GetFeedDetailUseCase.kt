/*
 * Loads one feed by the id in the first param from the feed repository; a missing or non-String id
 * throws on the cast.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetFeedDetailUseCase @Inject constructor(
    private val feedRepository: FeedRepository
) : BaseUseCase<Feed>() {

    override fun execute(vararg params: Any?): Observable<Feed> {
        return feedRepository.getFeedDetail(params[0] as String)
    }
}
