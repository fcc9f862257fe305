/*
 * Fetches one page of the users who liked a post from the feed repository, with a fixed page size
 * of 20.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetUsersLikedFeedUseCase @Inject constructor(
        private val feedRepository: FeedRepository
) : BaseUseCase<List<User>>() {

    override fun execute(vararg params: Any?): Observable<List<User>> {
        // params[0] must be a String and params[1] an Int, or the cast throws here in execute.
        return feedRepository.getUserLikedPost(params[0] as String, params[1] as Int, 20)
    }
}
