/*
 * Searches users through the user repository. It passes the first argument cast to String and
 * returns the repository's Observable of User lists.
 */
package com.dalvivo.usecases.follow

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchUserUseCase @Inject constructor(private val userRepository: UserRepository) : BaseUseCase<List<User>>() {
    override fun execute(vararg params: Any?): Observable<List<User>> {
        return this.userRepository.searchUser(params[0] as String)
    }
}
