/*
 * Uploads a new avatar from the Uri in params[0] through UserRepository and keeps the User stored
 * in UserPref in step with the one returned.
 */
package com.dalvivo.usecases.user

import android.net.Uri

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateAvatarProfileUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val userPref: UserPref
) : BaseUseCase<User>() {
    override fun execute(vararg params: Any?): Observable<User> {
        // doOnNext saves each emitted User to UserPref before subscribers receive it, so later
        // reads of UserPref see the new avatar.
        return userRepository.updateAvatarProfile(params[0] as Uri).doOnNext {
            userPref.saveUserInfo(it)
        }
    }
}
