/*
 * Creates a category. The access token read through UserPref is passed together with the
 * CreateCategoryParameters in params[0], and the repository's Observable<Category> is returned as
 * is.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.repository.CategoryRepository
import com.dalvivo.seller.pojo.repository.paramaters.CreateCategoryParameters
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class CreateCategoryUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Category>() {

    override fun execute(vararg params: Any?): Observable<Category> {
        // The token is read on every execute call rather than at construction, so a token changed
        // in UserPref between calls is the one sent.
        return categoryRepository.createCategory(
            userPref.getAccessToken(),
            params[0] as CreateCategoryParameters
        )
    }
}
