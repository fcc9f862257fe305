/*
 * Passes a List of String to sortCategory and returns its Observable<Boolean>.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class SortCategoryUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        // The safe cast yields null, not an exception, when params[0] is null or not a List.
        // Element types are not checked at runtime, so a List of other types also passes.
        return categoryRepository.sortCategory(params[0] as? List<String>)
    }
}
