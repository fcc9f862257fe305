/*
 * Fetches one page of the current user's bookmarked feeds.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Load all feeds which have bookmark by current User
 */
class LoadFeedsOfBookmarkUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<List<Feed>>() {

    /**
     * The only argument is the page number. It must be an Int or the cast throws when execute is
     * called.
     */
    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        return feedRepository.getFeedsOfBookmark(page = params[0] as Int)
    }
}
