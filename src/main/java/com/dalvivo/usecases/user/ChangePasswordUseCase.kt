/*
 * Changes the password through UserRepository and emits its untyped result.
 */
package com.dalvivo.usecases.user

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ChangePasswordUseCase @Inject constructor(
    private val userRepository: UserRepository
) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        // params[0] to params[2] must all be Strings and are forwarded in the same order; fewer
        // than three arguments throws.
        return userRepository.changePassword(
            params[0] as String,
            params[1] as String,
            params[2] as String
        )
    }
}
