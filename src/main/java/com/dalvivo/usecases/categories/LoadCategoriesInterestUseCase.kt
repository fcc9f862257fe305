/*
 * Loads categories of interest for the current user's gender, reading the gender from the
 * signed-in user and passing it to the repository.
 */
package com.dalvivo.usecases.categories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.shared.utils.AppUserManager
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadCategoriesInterestUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val appUserManager: AppUserManager
) : BaseUseCase<List<Category>>() {
    /**
     * Params are ignored, and the user is read again on each call, so a later sign-in changes the
     * gender used by the next call.
     */
    override fun execute(vararg params: Any?): Observable<List<Category>> {
        // Without a signed-in user the gender defaults to 1
        val gender = appUserManager.getUser()?.gender ?: 1
        return categoryRepository.getCategoriesInterest(gender)
    }
}
