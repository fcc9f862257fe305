/*
 * Loads categories by shop using just the access token read through UserPref. The repository's
 * Observable<List<Category>> is returned as is.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetCategoriesByShopUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<Category>>() {

    /**
     * params is never read, so execute may be called with no arguments, and any arguments given
     * are ignored.
     */
    override fun execute(vararg params: Any?): Observable<List<Category>> {
        return categoryRepository.getCategoriesByShop(
            userPref.getAccessToken(),
        )
    }
}
