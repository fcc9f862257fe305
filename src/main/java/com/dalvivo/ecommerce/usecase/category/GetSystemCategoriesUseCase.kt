/*
 * Loads the system category list for the signed-in user. execute ignores its arguments, reads the
 * stored access token from UserPref and returns the repository's Observable unchanged, so
 * subscribing, threading and errors are left to the caller.
 */
package com.dalvivo.ecommerce.usecase.category

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSystemCategoriesUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<Category>>() {
    override fun execute(vararg params: Any): Observable<List<Category>> {
        return categoryRepository.getSystemCategories(userPref.getAccessToken())
    }
}
