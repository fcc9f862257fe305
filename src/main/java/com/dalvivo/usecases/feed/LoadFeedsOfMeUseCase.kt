/*
 * Fetches one page of the current user's own feeds.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * load all feeds of Current User
 */
class LoadFeedsOfMeUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        // params[0] must be an Int page. Nothing else is passed, so the repository decides which
        // user is meant.
        return feedRepository.getFeedsOfMe(page = params[0] as Int)
    }
}
