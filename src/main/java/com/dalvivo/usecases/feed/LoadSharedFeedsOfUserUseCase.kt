/*
 * Fetches one page of feeds shared by the current user.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Load all feeds that are shared by current User
 */
class LoadSharedFeedsOfUserUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        val page = params[0] as Int
        // Only the page is passed. The repository resolves the user, so a caller can't pick
        // another user here.
        return feedRepository.getSharedFeedsOfUser(page)
    }
}
