/*
 * Updates the body shape by sending the id of the BodyShape in params[0], then saves the returned
 * User to UserPref.
 */
package com.dalvivo.usecases.user

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.BodyShape
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateUserBodyShapeUseCase @Inject constructor(
    private val userPref: UserPref,
    private val userRepository: UserRepository
) : BaseUseCase<User>() {
    override fun execute(vararg params: Any?): Observable<User> {
        // A null BodyShape id is sent as an empty string rather than failing, while a null or
        // wrongly typed params[0] still throws.
        return userRepository.updateUserBodyShape((params[0] as BodyShape).id ?: "")
            .doOnNext {
                userPref.saveUserInfo(it)
            }
    }
}
