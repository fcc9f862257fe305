/*
 * Wraps the explore repository's trending-categories request as a use case and returns its
 * Observable unchanged.
 */
package com.dalvivo.usecases.explore

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.CategoryExplores
import com.dalvivo.pojo.repository.ExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCategoriesTrendingUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BaseUseCase<List<CategoryExplores>>() {
    /**
     * No params are read, so callers may pass none.
     */
    override fun execute(vararg params: Any?): Observable<List<CategoryExplores>> {
        return exploreRepository.getCategoriesTrending()
    }
}
