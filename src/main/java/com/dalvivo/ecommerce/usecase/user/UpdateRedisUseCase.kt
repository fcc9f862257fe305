/*
 * Calls the user repository's updateRedis with the stored access token and returns its Boolean
 * stream.
 */
package com.dalvivo.ecommerce.usecase.user

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UpdateRedisUseCase @Inject constructor(
    private val userPref: UserPref,
    private val userRepository: UserRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        // The token is read on every call and params are ignored, so the only input is whatever
        // UserPref holds at that moment.
        val accessToken = userPref.getAccessToken()
        return userRepository.updateRedis(accessToken)
    }
}
