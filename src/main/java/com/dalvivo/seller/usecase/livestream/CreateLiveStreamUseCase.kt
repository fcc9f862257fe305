/*
 * Creates a live stream session. The current access token is read from UserPref when execute runs,
 * then passed with the caller's CreateLiveStreamParameters to the repository, whose
 * Observable<StreamSessions> is returned.
 */
package com.dalvivo.seller.usecase.livestream

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.StreamSessions
import com.dalvivo.seller.pojo.repository.LiveStreamRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateLiveStreamParameters

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CreateLiveStreamUseCase @Inject constructor(
    private val userPref: UserPref,
    private val liveStreamRepository: LiveStreamRepository,
) : BaseUseCase<StreamSessions>() {
    override fun execute(vararg params: Any): Observable<StreamSessions> {
        val createLiveStreamParameters = params[0] as CreateLiveStreamParameters
        // The token is read on every execute call, so a token stored after this use case was built
        // is still used.
        return liveStreamRepository.createStream(
            token = this.userPref.getAccessToken(),
            createLiveStreamParameters
        )
    }
}
