/*
 * Loads one page of feeds liked by the user whose id is stored in UserPref.
 */
package com.dalvivo.usecases.feed

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Feed
import com.dalvivo.pojo.repository.FeedRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Load all feed that are liked by current User
 */
class LoadLikeFeedsOfUserUseCase @Inject constructor(
        private val feedRepository: FeedRepository,
        private val userPref: UserPref
) : BaseUseCase<List<Feed>>() {

    override fun execute(vararg params: Any?): Observable<List<Feed>> {
        val page = params[0] as Int
        // The id is read from preferences on each call. If none is stored, an empty string is
        // passed instead of failing, so a logged-out call still reaches the repository.
        return feedRepository.getLikedFeedsOfUser(userPref.getUserId() ?: "", page)
    }
}
