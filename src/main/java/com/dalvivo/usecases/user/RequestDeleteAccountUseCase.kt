/*
 * Sends the delete-account request through UserRepository and emits its String result; it reads no
 * params and extends the ecommerce BaseUseCase.
 */
package com.dalvivo.usecases.user

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class RequestDeleteAccountUseCase @Inject constructor(private val userRepository: UserRepository) :
    BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return userRepository.requestDeleteAccount()
    }
}
