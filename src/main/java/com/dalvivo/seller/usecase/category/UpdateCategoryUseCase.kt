/*
 * Updates a category. The UserPref access token, the String in params[0] and the
 * CreateCategoryParameters in params[1] go to updateCategory in that order, reusing the creation
 * parameter type.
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

class UpdateCategoryUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Category>() {
    override fun execute(vararg params: Any?): Observable<Category> {
        // Both arguments are cast before the call, so a null key or a wrong parameters type throws
        // here and updateCategory is never reached.
        return categoryRepository.updateCategory(userPref.getAccessToken(), params[0] as String, params[1] as CreateCategoryParameters)
    }
}
