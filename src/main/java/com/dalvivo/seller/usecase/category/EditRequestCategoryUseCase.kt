/*
 * Edits a category request. params[0] and params[1] are both cast to non-null String and passed in
 * that order to editRequestCategory, whose Observable<Boolean> is returned unchanged.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class EditRequestCategoryUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        return categoryRepository.editRequestCategory(params[0] as String, params[1] as String)
    }
}
