/*
 * Updates the user's profile through the repository and stores each emitted user in preferences,
 * so saved user info tracks the repository's result.
 */
package com.dalvivo.usecases.user

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateUserProfileUseCase @Inject constructor(private val userPref: UserPref, private val userRepository: UserRepository): BaseUseCase<User>() {

    override fun execute(vararg params: Any?): Observable<User> {
        // Arguments are positional: indices 0 to 4 are cast in order, so fewer than five arguments
        // or a mismatched type throws here.
        return userRepository.updateUserProfile(params[0] as String?, params[1] as Int?, params[2] as String?, params[3] as String?, params[4] as String?)
                .doOnNext { userPref.saveUserInfo(it) }
    }

}
