/*
 * Fetches the localized style names used for filtering search, straight from the category
 * repository.
 */
package com.dalvivo.ecommerce.usecase.style

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.NameLocalized
import com.dalvivo.ecommerce.pojo.repository.CategoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetStyleFilterSearchUseCase @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseUseCase<List<NameLocalized>>() {

    override fun execute(vararg params: Any?): Observable<List<NameLocalized>> {
        // Any params passed to execute are ignored, since this query takes no arguments.
        return categoryRepository.getStyleFilterSearch()
    }
}
