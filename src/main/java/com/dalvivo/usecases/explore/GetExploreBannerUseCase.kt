/*
 * Exposes the explore repository's banner categories as a use case and returns its Observable list
 * unchanged.
 */
package com.dalvivo.usecases.explore

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.repository.ExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetExploreBannerUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BaseUseCase<List<Category>>() {
    /**
     * Any params passed in are ignored.
     */
    override fun execute(vararg params: Any?): Observable<List<Category>> {
        return exploreRepository.getExploreBanner()
    }
}
