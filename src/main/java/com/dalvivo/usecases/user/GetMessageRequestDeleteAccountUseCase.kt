/*
 * Fetches the String message for the delete-account request from UserRepository; it extends the
 * ecommerce BaseUseCase, not the modules.base one used by most use cases here.
 */
package com.dalvivo.usecases.user

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMessageRequestDeleteAccountUseCase @Inject constructor(private val userRepository: UserRepository) :
    BaseUseCase<String>() {
    override fun execute(vararg params: Any?): Observable<String> {
        return userRepository.getMessageRequestDeleteAccount()
    }
}
