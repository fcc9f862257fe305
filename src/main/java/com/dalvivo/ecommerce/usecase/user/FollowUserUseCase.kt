/*
 * Follows or unfollows a user by id, sending the stored access token with the request to the user
 * repository.
 */
package com.dalvivo.ecommerce.usecase.user

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class FollowUserUseCase @Inject constructor(
    private val userPref: UserPref,
    private val userRepository: UserRepository
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        // The token is read on each execute call, so the request uses whatever token is stored at
        // that moment.
        val accessToken = userPref.getAccessToken()
        return userRepository.followUser(
            token = accessToken,
            id = params[0] as String,
            isFollow = params[1] as Boolean
        )
    }
}
