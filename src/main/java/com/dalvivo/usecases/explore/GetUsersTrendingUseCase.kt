/*
 * Fetches trending users from the explore repository, passing an optional Int.
 */
package com.dalvivo.usecases.explore

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.ExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetUsersTrendingUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BaseUseCase<List<User>>() {
    override fun execute(vararg params: Any?): Observable<List<User>> {
        // runCatching makes a missing first param null, and as? makes a non-Int one null, so
        // params never cause a throw here.
        return exploreRepository.getUsersTrending(runCatching { params[0] as? Int }.getOrNull())
    }
}
