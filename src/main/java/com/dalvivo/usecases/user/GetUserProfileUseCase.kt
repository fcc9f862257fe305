/*
 * Loads a User profile from UserRepository by the String in params[0]; unlike the update use
 * cases, it does not save the result to UserPref.
 */
package com.dalvivo.usecases.user

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetUserProfileUseCase @Inject constructor(private val userRepository: UserRepository) :
    BaseUseCase<User>() {
    override fun execute(vararg params: Any?): Observable<User> {
        return userRepository.getUserProfile(params[0] as String)
    }
}
