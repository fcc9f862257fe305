/*
 * Requests a retry-password code for the email in params[0] and returns the repository's stream
 * unchanged.
 */
package com.dalvivo.authentication.usecase.user

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.UserRepository

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ForgotPasswordUseCase @Inject constructor(
	private val userRepository: UserRepository
) : BaseUseCase<String>() {

	override fun execute(vararg params: Any?): Observable<String> {
		// The try turns a missing or non-String first param into an error emission instead of an
		// exception thrown from execute.
		return try {
			val email = params[0] as String
			userRepository.getRetryPasswordCode(email)
		} catch (e: Exception) {
			Observable.error(e)
		}
	}
}
