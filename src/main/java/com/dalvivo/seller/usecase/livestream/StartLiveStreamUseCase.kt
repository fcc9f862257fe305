/*
 * Starts the stream session with the given id. The access token is read from UserPref each time
 * execute runs, and the repository's Observable<StreamSessions> is returned unchanged.
 */
package com.dalvivo.seller.usecase.livestream

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.StreamSessions
import com.dalvivo.seller.pojo.repository.LiveStreamRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class StartLiveStreamUseCase @Inject constructor(
    private val userPref: UserPref,
    private val liveStreamRepository: LiveStreamRepository,
) : BaseUseCase<StreamSessions>() {
    override fun execute(vararg params: Any): Observable<StreamSessions> {
        // params[0] must be a String, otherwise the cast throws.
        val id = params[0] as String
        return liveStreamRepository.startStream(
            token = this.userPref.getAccessToken(),
            id
        )
    }
}
