/*
 * Removes the category given by the String in params[0], sending the UserPref access token first.
 * The result is the repository's Observable<Boolean> unchanged, and a null argument makes the cast
 * throw.
 */
package com.dalvivo.seller.usecase.category

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getAccessToken
import com.dalvivo.seller.module.base.BaseUseCase
import com.dalvivo.seller.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class RemoveCategoryUseCase @Inject constructor(
    private val userPref: UserPref,
    private val categoryRepository: CategoryRepository
) : BaseUseCase<Boolean>() {
    override fun execute(vararg params: Any?): Observable<Boolean> {
        return categoryRepository.removeCategory(userPref.getAccessToken(), params[0] as String)
    }
}
