/*
 * Loads a user's followers from the user repository and returns its Observable of User lists.
 */
package com.dalvivo.usecases.follow

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadUserFollowersUseCase @Inject constructor(private val userRepository: UserRepository) : BaseUseCase<List<User>>() {
    override fun execute(vararg params: Any?): Observable<List<User>> {
        // Arguments are positional: a String, then an Int, as in execute(id, 1). Swapping or
        // omitting either one throws before any request is made.
        return this.userRepository.getUserFollowers(params[0] as String, params[1] as Int)
    }
}
