/*
 * Uploads a new avatar from the Uri in params[0] and saves the User the repository returns through
 * userPref.saveUserInfo, so the stored profile matches what the repository reported.
 */
package com.dalvivo.authentication.usecase.user

import android.net.Uri

import com.dalvivo.authentication.base.BaseUseCase
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.repository.UserRepository
import com.dalvivo.authentication.prefs.UserPref

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class UpdateAvatarProfileUseCase  @Inject constructor(
	private val userRepository: UserRepository,
	private val userPref: UserPref
) : BaseUseCase<User>() {

	override fun execute(vararg params: Any?): Observable<User> {
		// A null or non-Uri argument throws at this cast.
		val filePath: Uri = params[0] as Uri
		return userRepository.updateAvatarProfile(filePath).doOnNext { user ->
			userPref.saveUserInfo(user)
		}
	}
}
