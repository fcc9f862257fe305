/*
 * Exposes the repository's full category list as a use case: execute ignores its params and
 * returns the getAllCategoriesV2 Observable unchanged.
 */
package com.dalvivo.usecases.categories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadAllCategoriesUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<Category>>() {
    override fun execute(vararg params: Any?): Observable<List<Category>> {
        return categoryRepository.getAllCategoriesV2()
    }
}
