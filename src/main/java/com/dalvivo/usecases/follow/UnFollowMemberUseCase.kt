/*
 * Unfollows a user through the user repository, keyed by the first argument as a String. The
 * emitted value is typed only as Any.
 */
package com.dalvivo.usecases.follow

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.UserRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class UnFollowMemberUseCase @Inject constructor(private val userRepository: UserRepository) : BaseUseCase<Any>() {
    override fun execute(vararg params: Any?): Observable<Any> {
        return this.userRepository.unFollowUser(params[0] as String)
    }
}
