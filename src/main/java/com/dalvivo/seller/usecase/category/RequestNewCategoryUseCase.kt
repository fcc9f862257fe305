/*
 * Requests a new category by passing params[0] and params[1], both cast to non-null String, to
 * requestNewCategory. No access token is sent, and the Observable<Category> is returned as is.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class RequestNewCategoryUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Category>() {

    override fun execute(vararg params: Any?): Observable<Category> {
        return categoryRepository.requestNewCategory(params[0] as String, params[1] as String)
    }
}
