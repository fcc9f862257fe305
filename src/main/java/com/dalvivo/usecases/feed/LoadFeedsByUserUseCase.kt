/*
 * Loads one page of feeds posted by a given user.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LoadFeedsByUserUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        // params[0] is the user String and params[1] the Int page. A wrong type throws in execute,
        // before the repository is called.
        return feedRepository.getFeedsByUser(params[0] as String, page = params[1] as Int)
    }
}
