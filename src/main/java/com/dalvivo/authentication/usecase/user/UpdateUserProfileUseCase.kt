/*
 * Sends edited profile fields to the repository and saves each returned User through
 * userPref.saveUserInfo. The params must come in this order: full name, birthday, gender, address,
 * id card.
 */
package com.dalvivo.authentication.usecase.user

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.UserPref

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateUserProfileUseCase @Inject constructor(
    private val userPref: UserPref,
    private val userRepository: UserRepository
) : BaseUseCase<User>() {
    override fun execute(vararg params: Any?): Observable<User> {
        val fullName: String = params[0] as String
        val birthday: String = params[1] as String
        // Gender is the only slot that may be null. A null in any other slot throws at its cast;
        // for example, ("x", null, 1, "x", "x") fails on birthday.
        val gender: Int? = params[2] as Int?
        val address: String = params[3] as String
        val idCard: String = params[4] as String
        return userRepository.updateUserProfile(
            fullName, birthday, gender, address, idCard
        ).doOnNext { user ->
            userPref.saveUserInfo(user)
        }
    }
}
