/*
 * Searches explore users through the repository with a String query and an optional Int from the
 * second param.
 */
package com.dalvivo.usecases.explore

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.repository.ExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchUserExploreUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BaseUseCase<List<User>>() {

    override fun execute(vararg params: Any?): Observable<List<User>> {
        // The second param may be null but must be present; a missing param or a null query
        // throws.
        return exploreRepository.searchUserExplore(params[0] as String, params[1] as Int?)
    }
}
