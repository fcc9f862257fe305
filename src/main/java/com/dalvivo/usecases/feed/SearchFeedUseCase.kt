/*
 * Searches all feeds by text, one page at a time.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SearchFeedUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        // params[0] is the search text and params[1] the Int page. Both are cast here, so bad
        // input throws in execute.
        return feedRepository.searchFeeds(content = params[0] as String, page = params[1] as Int)
    }
}
