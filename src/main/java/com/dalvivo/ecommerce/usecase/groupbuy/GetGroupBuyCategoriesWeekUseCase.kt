/*
 * Fetches group-buy categories for one String key taken from the first argument, and returns the
 * repository's observable unchanged, with no mapping or caching.
 */
package com.dalvivo.ecommerce.usecase.groupbuy

import com.dalvivo.ecommerce.module.base.BaseUseCase
import com.dalvivo.ecommerce.pojo.model.Category
import com.dalvivo.ecommerce.pojo.repository.GroupBuyRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetGroupBuyCategoriesWeekUseCase @Inject constructor(
    private val groupBuyRepository: GroupBuyRepository
) : BaseUseCase<List<Category>>() {
    override fun execute(vararg params: Any): Observable<List<Category>> {
        // params[0] must be a String; if it is missing or of another type, execute throws before
        // any request is made.
        return groupBuyRepository.getGroupBuyCategories(params[0] as String)
    }

}
