/*
 * Searches categories with the String in params[0] and the access token read through UserPref.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.CategorySearch
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The result is a list of lists of CategorySearch, passed up from the repository without
 * flattening or any other change.
 */
class SearchCategoryUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<List<CategorySearch>>>() {
    override fun execute(vararg params: Any?): Observable<List<List<CategorySearch>>> {
        return categoryRepository.searchCategory(userPref.getAccessToken(), params[0] as String)
    }
}
