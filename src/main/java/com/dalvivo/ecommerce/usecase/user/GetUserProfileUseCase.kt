/*
 * Loads a user's profile for the id passed as the first param.
 */
package com.dalvivo.ecommerce.usecase.user

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUserProfileUseCase @Inject constructor(
    private val userRepository: UserRepository
) : BaseUseCase<User>() {

    override fun execute(vararg params: Any?): Observable<User> {
        // The first param must be a String; anything else makes the cast throw before the
        // repository is asked.
        return userRepository.getUserProfile(params[0] as String)
    }
}
