/*
 * Reports one post as seen through the repository.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class PostSeenFeedUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<Any>() {

    override fun execute(vararg params: Any?): Observable<Any> {
        val postId = params[0] as String
        // The single id is wrapped in a one-element list, e.g. p1 becomes [p1].
        return feedRepository.postSeenPost(listOf(postId))
    }
}
