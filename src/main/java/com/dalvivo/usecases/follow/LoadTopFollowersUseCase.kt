/*
 * Loads a User list from the user repository's top-follow query and returns that Observable. Every
 * argument passed to execute is ignored.
 */
package com.dalvivo.usecases.follow

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadTopFollowersUseCase @Inject constructor(private val userRepository: UserRepository) : BaseUseCase<List<User>>() {
    override fun execute(vararg params: Any?): Observable<List<User>> {
        return this.userRepository.getTopFollowUser()
    }
}
