/*
 * Sends a list of interest categories along with the signed-in user's gender and emits the Boolean
 * the repository returns.
 */
package com.dalvivo.usecases.categories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.modules.shared.utils.AppUserManager
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class PostUserInterestCategoriesUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val appUserManager: AppUserManager
) : BaseUseCase<Boolean>() {

    override fun execute(vararg params: Any?): Observable<Boolean> {
        // Unlike LoadCategoriesInterestUseCase, a missing user or gender falls back to 0 here, not
        // 1.
        val gender = appUserManager.getUser()?.gender ?: 0
        // The List<String> cast is unchecked, so a list holding other types passes here and fails
        // only where an element is later read as a String.
        return categoryRepository.postInterestCategories(
            params[0] as List<String>,
            gender
        )
    }
}
