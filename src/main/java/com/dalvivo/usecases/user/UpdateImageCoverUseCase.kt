/*
 * Updates the cover image by forwarding a Uri and two Float values to updateImageCover, then
 * stores the returned User in UserPref.
 */
package com.dalvivo.usecases.user

import android.net.Uri

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateImageCoverUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val userPref: UserPref
) : BaseUseCase<User>() {
    override fun execute(vararg params: Any?): Observable<User> {
        // params[1] and params[2] must be boxed Floats; a Double or Int there fails the cast
        // before any request is made.
        return userRepository.updateImageCover(
            params[0] as Uri,
            params[1] as Float,
            params[2] as Float
        ).doOnNext {
            // Runs before downstream subscribers see the User.
            userPref.saveUserInfo(it)
        }
    }
}
