/*
 * Fetches the CategoryOption history for the String in params[0] without an access token and
 * returns the repository's Observable<List<CategoryOption>> unchanged. A null argument makes the
 * cast throw.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.CategoryOption
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCategoriesInfoHistoryUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<CategoryOption>>() {

    override fun execute(vararg params: Any?): Observable<List<CategoryOption>> {
        return categoryRepository.getCategoriesInfoHistory(
            params[0] as String
        )
    }
}
