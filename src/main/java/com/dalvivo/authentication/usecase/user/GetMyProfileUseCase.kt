/*
 * Fetches the current user's profile and saves each emitted User through userPref.saveUserInfo
 * before it reaches the subscriber.
 */
package com.dalvivo.authentication.usecase.user

import android.annotation.SuppressLint

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.UserPref

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class GetMyProfileUseCase @Inject constructor(
	private val userRepository: UserRepository,
	private val userPref: UserPref
) : BaseUseCase<User>() {
	@SuppressLint("CheckResult")
	override fun execute(vararg params: Any?): Observable<User> {
		return userRepository
			.getProfile()
			.doOnNext {
				// This runs inside doOnNext, so an exception thrown while saving reaches the
				// subscriber as the stream's error.
				userPref.saveUserInfo(it)
			}
	}
}
