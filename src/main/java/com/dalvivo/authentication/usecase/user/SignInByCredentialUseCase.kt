/*
 * Signs in with a credential by choosing the repository login call that matches its concrete type.
 * Each token the chosen stream emits is saved through userPref.saveToken.
 */
package com.dalvivo.authentication.usecase.user

import android.annotation.SuppressLint

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.UserPref

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class SignInByCredentialUseCase @Inject constructor(
	private val userRepository: UserRepository,
	private val userPref: UserPref

) : BaseUseCase<String>() {

	@SuppressLint("CheckResult")
	override fun execute(vararg params: Any?): Observable<String> {
		val credential = params[0] as AuthCredential
		// Only EmailCredential, GoogleCredential, FacebookCredential and ZaloCredential are
		// handled. Any other subclass, such as RegisterEmailCredential, throws
		// IllegalStateException from execute before any stream exists.
		return when (credential) {
			is EmailCredential -> userRepository.loginWithEmail(credential.email, credential.password)
			is GoogleCredential -> userRepository.loginWithGoogle(credential.token)
			is FacebookCredential -> userRepository.loginWithFacebook(credential.token)
			is ZaloCredential -> userRepository.loginWithZalo(credential.token)
			else -> throw IllegalStateException()
		}.doOnNext { token ->
			userPref.saveToken(token)
		}
	}
}
