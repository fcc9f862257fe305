/*
 * Forwards a category-detail request to the explore repository, passing the first two params as a
 * String and an Int.
 */
package com.dalvivo.usecases.explore

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.CategoryExplores
import com.dalvivo.pojo.repository.ExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCategoryDetailUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BaseUseCase<CategoryExplores>() {
    override fun execute(vararg params: Any?): Observable<CategoryExplores> {
        // Fewer than two params, a null value or a wrong type throws before the repository is
        // called.
        return exploreRepository.getCategoryDetail(params[0] as String, params[1] as Int)
    }
}
