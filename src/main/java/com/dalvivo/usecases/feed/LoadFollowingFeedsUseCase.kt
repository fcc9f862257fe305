/*
 * Loads one page of feeds from followed users, sorted by the shared feed filter.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.main.FeedFilterConfig
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LoadFollowingFeedsUseCase @Inject constructor(
        private val feedRepository: FeedRepository,
        private val filterConfig: FeedFilterConfig
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        // filterConfig.filter is read when execute runs. Changing the filter afterwards does not
        // change a returned Observable; execute must be called again.
        return feedRepository.getFeedsOfFollower(page = params[0] as Int, sort = filterConfig.filter)
    }
}
