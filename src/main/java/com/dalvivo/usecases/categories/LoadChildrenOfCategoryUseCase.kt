/*
 * Loads the child categories of the category given by the String in the first param.
 */
package com.dalvivo.usecases.categories

import com.dalvivo.modules.base.BaseUseCase
import com.dalvivo.pojo.models.Category
import com.dalvivo.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class LoadChildrenOfCategoryUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<Category>>() {

    /**
     * params[0] must be a non-null String: an empty params array throws an index error, and a null
     * or other type fails the cast.
     */
    override fun execute(vararg params: Any?): Observable<List<Category>> {
        return categoryRepository.getChildOfCategory(params[0] as String)
    }
}
