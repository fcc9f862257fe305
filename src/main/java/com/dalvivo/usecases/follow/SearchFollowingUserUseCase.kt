/*
 * Runs the user repository's following search with the first argument as a String query. It
 * returns the repository's Observable of User lists unchanged.
 */
package com.dalvivo.usecases.follow

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchFollowingUserUseCase @Inject constructor(private val userRepository: UserRepository) : BaseUseCase<List<User>>() {
    override fun execute(vararg params: Any?): Observable<List<User>> {
        return this.userRepository.searchFollowing(params[0] as String)
    }
}
