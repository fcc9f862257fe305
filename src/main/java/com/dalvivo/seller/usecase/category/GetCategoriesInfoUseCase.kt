/*
 * Fetches CategoryOption info for the non-null String in params[0] and hands back
 * getCategoriesInfo's Observable directly. No UserPref token is involved, and a missing argument
 * throws on indexing.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.CategoryOption
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCategoriesInfoUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<CategoryOption>>() {

    override fun execute(vararg params: Any?): Observable<List<CategoryOption>> {
        return categoryRepository.getCategoriesInfo(
            params[0] as String
        )
    }
}
