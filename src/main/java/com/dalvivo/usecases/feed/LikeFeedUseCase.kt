/*
 * Sends a like for one feed through the repository.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class LikeFeedUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<String>() {

    override fun execute(vararg params: Any?): Observable<String> {
        // params[0] must be a String. The repository's Observable is returned unchanged.
        return feedRepository.likeFeed(params[0] as String)
    }
}
