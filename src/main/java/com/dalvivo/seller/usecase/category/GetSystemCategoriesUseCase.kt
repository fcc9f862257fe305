/*
 * Loads the system category list with just the UserPref access token. params is never read, so
 * execute works with no arguments.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetSystemCategoriesUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<Category>>() {

    /**
     * The token is fetched anew on each execute call, not cached in the use case.
     */
    override fun execute(vararg params: Any?): Observable<List<Category>> {
        return categoryRepository.getSystemCategories(
            userPref.getAccessToken()
        )
    }
}
