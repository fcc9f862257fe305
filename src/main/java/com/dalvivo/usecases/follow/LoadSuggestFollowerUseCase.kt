/*
 * Fetches suggested users to follow from the user repository and returns its Observable of User
 * lists. Execute ignores every argument, so callers may pass none.
 */
package com.dalvivo.usecases.follow

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadSuggestFollowerUseCase @Inject constructor(private val userRepository: UserRepository) : BaseUseCase<List<User>>() {
    override fun execute(vararg params: Any?): Observable<List<User>> {
        return this.userRepository.getSuggestFollowUser()
    }
}
