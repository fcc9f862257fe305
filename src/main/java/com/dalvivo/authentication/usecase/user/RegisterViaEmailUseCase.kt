/*
 * Registers a user from the RegisterEmailCredential in params[0]. Each token the repository emits
 * is saved through userPref.saveToken before it is passed on.
 */
package com.dalvivo.authentication.usecase.user

import android.annotation.SuppressLint

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.UserPref

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class RegisterViaEmailUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val userPref: UserPref
) : BaseUseCase<String>() {

    @SuppressLint("CheckResult")
    override fun execute(vararg params: Any?): Observable<String> {
        // The cast runs when execute is called, so a wrong argument throws at that point instead
        // of becoming an error event.
        return userRepository.register(params[0] as RegisterEmailCredential).doOnNext { token ->
            userPref.saveToken(token)
        }
    }
}
