/*
 * Fetches one category's detail. The access token read through UserPref and the String in
 * params[0] are passed, in that order, to getCategoryDetail.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCategoryDetailUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Category>() {

    /**
     * The token is read first, then params[0] is cast. A missing or null params[0] throws before
     * the repository is called.
     */
    override fun execute(vararg params: Any?): Observable<Category> {
        return categoryRepository.getCategoryDetail(
            userPref.getAccessToken(),
            params[0] as String
        )
    }
}
