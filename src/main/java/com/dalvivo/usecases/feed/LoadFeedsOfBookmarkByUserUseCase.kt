/*
 * Loads one page of the feeds bookmarked by a given user.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LoadFeedsOfBookmarkByUserUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        // Expects the user id String first and the Int page second. Both are cast here, so a wrong
        // type throws before any request.
        return feedRepository.getFeedsOfBookmarkByUser(userId = params[0] as String, page = params[1] as Int)
    }
}
