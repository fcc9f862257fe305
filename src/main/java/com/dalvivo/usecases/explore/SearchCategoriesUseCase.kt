/*
 * Runs a category search through the explore repository, using the first param as the query
 * String.
 */
package com.dalvivo.usecases.explore

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.CategoryExplores
import com.dalvivo.pojo.repository.ExploreRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SearchCategoriesUseCase @Inject constructor(
    private val exploreRepository: ExploreRepository
) : BaseUseCase<List<CategoryExplores>>() {
    override fun execute(vararg params: Any?): Observable<List<CategoryExplores>> {
        // A missing, null or non-String first param throws before the repository is called.
        return exploreRepository.searchCategories(params[0] as String)
    }
}
