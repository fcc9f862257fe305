/*
 * Uploads a cover image from the Uri in params[0] through updateCoverImage and stores each
 * returned User in UserPref.
 */
package com.dalvivo.usecases.user

import android.net.Uri

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateCoverImageUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val userPref: UserPref
) : BaseUseCase<User>() {
    override fun execute(vararg params: Any?): Observable<User> {
        // The save runs only when the repository emits a User; if the upload errors, UserPref
        // keeps the previous user.
        return userRepository.updateCoverImage(params[0] as Uri).doOnNext {
            userPref.saveUserInfo(it)
        }
    }
}
