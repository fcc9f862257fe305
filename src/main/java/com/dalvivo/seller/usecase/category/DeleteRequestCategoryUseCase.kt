/*
 * Deletes a category request named by the String in params[0] and returns the Observable<Boolean>
 * unchanged. No access token is passed, unlike the use cases that hold UserPref.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class DeleteRequestCategoryUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        return categoryRepository.deleteRequestCategory(params[0] as String)
    }
}
